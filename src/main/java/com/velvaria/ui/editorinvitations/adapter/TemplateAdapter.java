/*
 * Shows invitation templates as grid cells, each with a preview, a lock mark and one action
 * button. Each getView works out the cell's size, lock state and button label again from the
 * template and the stored shared flag, so a reused cell keeps nothing from the template it showed
 * before. setTemplates swaps the list and redraws, and no button acts until a
 * TemplateClickListener is set.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationTemplate;
import com.velvaria.ui.editorinvitations.listener.TemplateClickListener;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.Tools;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Template grid of the template chooser (TempListNewActivity), three cells a row sized from the
 * screen width. A template that must be shared first shows its lock, and its button asks for the
 * share (onShare); otherwise the button reads "下载" while the template's items are not downloaded
 * (onDownloadClick, with the cell's views for the progress) and "使用" after (onUseTemplate).
 */
public class TemplateAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Holds the caller's list, not a copy; it is never null after setTemplates.
     */
    private List<InvitationTemplate> templates = new ArrayList<InvitationTemplate>();
    private TemplateClickListener listener;

    public TemplateAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the caller's list itself and redraws. */
    public void setTemplates(List<InvitationTemplate> templates) {
        // A null list is turned into an empty one, so getCount still works.
        this.templates = templates != null ? templates : new ArrayList<InvitationTemplate>();
        notifyDataSetChanged();
    }

    public void setOnTemplateClickListener(TemplateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = Utils.LoadXmlView(context, R.layout.invitation_temp_list_item_new);
        }
        final InvitationTemplate data = templates.get(position);
        ImageView image = convertView.findViewById(R.id.invitation_temp_image);
        final ImageView downloadImage = convertView.findViewById(R.id.invitation_temp_download_image);
        final ProgressBar progressBar = convertView.findViewById(R.id.invitation_temp_download_process);
        ImageView lock = convertView.findViewById(R.id.invitation_temp_image_lock);
        TextView useButton = convertView.findViewById(R.id.use_template_layout);
        View lastEmpty = convertView.findViewById(R.id.template_last_empty);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px screen at density 3.0, 40dp is 120 px, so the preview is (1080 - 120) / 3 =
        // 320 px wide and 320 * 168 / 104 = 516 px tall, using integer division.
        int imgWidth = (screenWidth - CommonUtils.dip2px(context, 40f)) / 3;
        int imgHeight = imgWidth * 168 / 104;
        image.setLayoutParams(new FrameLayout.LayoutParams(imgWidth, imgHeight));
        ImageUtils.loadImage(Tools.getIconOption(10), image, data.getPreviewImg(), null);

        // Worked out when the cell is bound and captured by the click listener, so a share done
        // elsewhere changes the cell only after the grid redraws.
        final boolean locked = data.isShare() && !"true".equals(FileManagement.getInvitationTemplateShared());
        lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        // Two thirds of the preview width, 213 px in the example above.
        useButton.setWidth(imgWidth * 2 / 3);
        // A template with no items counts as not yet downloaded.
        useButton.setText(ValidateUtil.isEmptyCollection(data.getItems()) ? "下载" : "使用");
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The decision between download and use reads the button's text at tap time, not
                // the data, so a label changed after binding, for example through the button
                // passed to onDownloadClick, changes what the next tap does.
                TextView button = (TextView) v;
                if (locked) {
                    listener.onShare("" + data.getId(), data.getTemplateName(), data.getPreviewLink(),
                            data.getPreviewImg(), "template", v);
                } else if ("下载".equals(button.getText())) {
                    // The cell's download image, progress bar and button are handed over so the
                    // listener can show progress in this cell; with recycling they belong to
                    // whichever template the cell shows now.
                    listener.onDownloadClick(position, data.getId(), downloadImage, progressBar, button);
                } else {
                    listener.onUseTemplate(data.getId());
                }
            }
        });
        int total = templates.size();
        // Shows the spacer on the cells of the last grid row: (total - 1) / 3 * 3 is the index
        // that starts that row, so with 7 templates only position 6 gets it, and with 9 templates
        // positions 6 to 8 do.
        lastEmpty.setVisibility(position >= (total - 1) / 3 * 3
                ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
