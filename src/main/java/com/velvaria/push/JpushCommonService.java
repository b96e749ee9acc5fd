/*
 * Registers the push SDK's common service as an unchanged app class.
 */
package com.velvaria.push;

import cn.jpush.android.service.JCommonService;

public class JpushCommonService extends JCommonService {
}
