package com.velvaria.entity;

import android.content.Context;

import com.velvaria.widget.IstPtrHeader;

/**
 * Pull-to-refresh header of the live-show and direct-sale lists: the app's text header.
 */
public class PtrHeader extends IstPtrHeader {

    public PtrHeader(Context context) {
        super(context);
    }
}
