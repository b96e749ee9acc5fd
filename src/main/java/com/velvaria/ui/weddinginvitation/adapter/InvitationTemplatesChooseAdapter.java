/*
 * Turns each template sample into a list row showing its cover picture and name. LoadMoreAdapter
 * runs the paging list and calls the item create and bind methods below for entries of its data
 * list.
 */
package com.velvaria.ui.weddinginvitation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.invitation.XitieSampleBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;

import app.util.ImageManager;

/**
 * 选择模板列表：每个模板显示封面和名称，点击由 LoadMoreAdapter 的 OnItemClickListener 处理。
 */
public class InvitationTemplatesChooseAdapter extends LoadMoreAdapter<XitieSampleBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation_templates_choose, parent, false);
        return new TemplateHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateHolder templateHolder = (TemplateHolder) holder;
        // The position indexes getDataList directly; a null entry returns before either view is
        // set.
        XitieSampleBean bean = getDataList().get(position);
        if (bean == null) {
            return;
        }
        templateHolder.name.setText(bean.getXitieName());
        // The cover URL is handed to the shared ImageManager, which fills the row's ImageView.
        ImageManager.getInstance().loadImage(holder.itemView.getContext(), bean.getCover(), templateHolder.cover);
    }

    /**
     * Finds the cover and name views once per row, so binding does not search the layout again.
     */
    static class TemplateHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        TemplateHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.template_cover);
            name = itemView.findViewById(R.id.template_name);
        }
    }
}
