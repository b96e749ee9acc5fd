/*
 * Callbacks a template list raises for one template. onDownloadClick also passes the row's
 * position and its image, progress bar and text views, so the receiver can update that row.
 */
package com.velvaria.ui.editorinvitations.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The template list's actions on one template. */
public interface TemplateClickListener {
    void onDownloadClick(int tempPos, long tempId, ImageView bgImg, ProgressBar progressBar, TextView textView);

    void onPreview(String tempLink);

    void onUseTemplate(long tempId);

    void onShare(String tempId, String tempTitle, String tempLink, String bgImg, String tempType, View v);
}
