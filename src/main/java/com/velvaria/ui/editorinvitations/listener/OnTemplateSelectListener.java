package com.velvaria.ui.editorinvitations.listener;

/** Told which template was chosen: its preview link, its id and whether it is locked. */
public interface OnTemplateSelectListener {
    void onTemplateSelected(String id, String name, boolean orientation);
}
