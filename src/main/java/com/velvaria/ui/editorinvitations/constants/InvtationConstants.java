/*
 * String codes for item detail text types and template item types, and int codes for text
 * alignment, shared by the invitation editor.
 */
package com.velvaria.ui.editorinvitations.constants;

import com.velvaria.utils.CommonUtils;

public class InvtationConstants {
    /**
     * Resolved once, when the class is first loaded, by passing the relative folder to
     * CommonUtils.getTerminalRelativePaht.
     */
    public final static String INVITATION_TEMP_PATH = CommonUtils.getTerminalRelativePaht("invitation/temp/");
    /**
     * These codes and the template item codes below are strings, so compare them with equals; the
     * alignment codes are ints.
     */
    public static final String ITEM_DETAIL_TEXT_TYPE_GROOM = "1";//新郎名字
    public static final String ITEM_DETAIL_TEXT_TYPE_BRIDGE = "2";//新娘名字
    public static final String ITEM_DETAIL_TEXT_TYPE_CALENDER = "3";//日期和本地
    public static final String ITEM_DETAIL_TEXT_TYPE_NL = "4";//农历时间
    public static final String ITEM_DETAIL_TEXT_TYPE_ADDR = "5";//地址 hotel地址
    public static final String ITEM_DETAIL_TEXT_TYPE_LNG = "6";//lng经度
    public static final String ITEM_DETAIL_TEXT_TYPE_LAT = "7";//lat纬度
    public static final String ITEM_DETAIL_TEXT_TYPE_CUSTOMER = "8";//客问预设文本仅做预留


    public static final String TEMPLATE_ITEM_TYPE_HOME = "0";

    public static final String TEMPLATE_ITEM_TYPE_MIDDLE = "1";

    /*文字对齐方式*/
    public static final int ITEM_DETAIL_TEXT_ALIGN_LEFT = 1;
    public static final int ITEM_DETAIL_TEXT_ALIGN_CENTER = 2;
    public static final int ITEM_DETAIL_TEXT_ALIGN_RIGHT = 3;
}
