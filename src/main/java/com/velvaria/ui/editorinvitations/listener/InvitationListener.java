/*
 * Callback asking a listener to delete an invitation instance by id.
 */
package com.velvaria.ui.editorinvitations.listener;

public interface InvitationListener {
    // 删除电子请柬
    public void deleteInst(String instId);

}
