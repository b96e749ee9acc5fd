/*
 * Holds a RecyclerView header row's description text and divider line, so a binder can set the
 * text or hide the line.
 */
package com.velvaria.ui.forum;

import android.view.View;
import android.widget.TextView;

import com.velvaria.R;

public class HeaderViewHolder extends MyRVViewHolder {
    public View line;
    public TextView desc;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        desc = (TextView) itemView.findViewById(R.id.desc);
        line = itemView.findViewById(R.id.line);
    }

    public void setLine() {
        line.setVisibility(View.GONE);
    }

    public void setDesc(String s) {
        desc.setText(s);
    }
}
