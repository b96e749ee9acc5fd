package com.velvaria.ui.editorinvitations.activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the invitation editor's pages (InvitationItemsActivity), declared in its layout.
 */
public class Zviewpager extends ViewPager {

    public Zviewpager(Context context) {
        super(context);
    }

    public Zviewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
