/*
 * Lets the edit page toggle visibility and report progress as max and current.
 */
package com.velvaria.ui.editorinvitations.listener;

public interface InvitationViewListener {

    // 编辑页面控制
    public void setVisibility(boolean visibility);

    // 编辑页面控制
    public void setProgress(int max, int progress);
}
