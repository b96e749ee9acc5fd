package com.velvaria.holders;

/**
 * Holder of the start (logo) screen's views, created by the injector and handed to the launch
 * helper.
 */
public class GuideViewHolder {
}
