package com.velvaria.widget.discretescrollview;

/**
 * Direction in which a DiscreteScrollView pages.
 */
public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
