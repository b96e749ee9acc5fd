package com.velvaria.ui.editorinvitations.listener;

/** The invitation home list's taps: the create cell, an invitation, an invitation's delete button. */
public interface HomeClickListener {
    void onCreateClick();

    void onItemClick(String inst_id);

    void onDeleteClick(int position, String inst_id);
}
