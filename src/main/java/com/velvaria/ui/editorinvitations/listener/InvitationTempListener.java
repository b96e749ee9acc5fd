/*
 * Template callbacks: create an instance from a template id, share, preview a URL, and download
 * one at a list position while updating the passed logo, bar and label.
 */
package com.velvaria.ui.editorinvitations.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public interface InvitationTempListener {
    // 编辑
    public void createInst(long tempId);

    public void shareInst(String title, String content, String type, String small_img, String url, View view);

    public void previewInst(String url);

    public void download(int position, long id, final ImageView ivLogo, final ProgressBar progressBar, final TextView loadTextView);
}
