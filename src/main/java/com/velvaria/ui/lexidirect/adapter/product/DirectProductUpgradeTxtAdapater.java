/*
 * Shows a plain list of strings, one TextView per row, with rows inflated from
 * item_product_upgrade_txt. bindItem writes the string at the bound position into the holder's
 * text view. The holder's constructor fills that view through its ViewBinding class.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.StringUtils;

public class DirectProductUpgradeTxtAdapater extends BaseRecyclerAdapter<String> {


    /**
     * Set in onCreateItemViewHolder and used there to get the inflater.
     */
    private Context context;

    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, final int position) {
        // When getData() is empty, nothing is written and the row keeps its earlier text.
        if (StringUtils.isEmpty(getData())) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewholder;
        String txt = getData().get(position);
        holder.txt.setText(txt);

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        //加载布局
        context = viewGroup.getContext();
        for (int i = 0; i < 10; i++) {

        }
        // Inflating with attachToRoot set to false lets RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.item_product_upgrade_txt, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        public TextView txt;

        public View itemView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }

    }
}
