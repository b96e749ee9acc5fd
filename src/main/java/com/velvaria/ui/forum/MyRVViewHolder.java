/*
 * Shared RecyclerView holder base that both forum row holders extend.
 */
package com.velvaria.ui.forum;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class MyRVViewHolder extends RecyclerView.ViewHolder {

    public MyRVViewHolder(View itemView) {
        super(itemView);
    }
}
