package com.velvaria.ui.editorinvitations.listener;

/** Told that the invitation with this id is to be deleted. */
public interface OnDeleteListener {
    void onDelete(String invitationId);
}
