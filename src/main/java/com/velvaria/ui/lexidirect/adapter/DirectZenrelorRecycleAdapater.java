/*
 * Lists planner roles, each with a photo, a name and a description, in a plain RecyclerView
 * adapter. The roles come either from the constructor or later from setRoles, which redraws the
 * whole list. A tap on a row logs an analytics event with the role name and starts
 * DirectFourKimActivity, passing the role's id as the role_id extra.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.DirectMainEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.lexidirect.DirectFourKimActivity;
import com.velvaria.utils.AnalyticsUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectZenrelorRecycleAdapater extends RecyclerView.Adapter<DirectZenrelorRecycleAdapater.MyViewHolder> {

    Context context;
    /**
     * This list can become null through a constructor or setRoles; getItemCount then reports zero
     * rows, so onBindViewHolder is not called.
     */
    List<DirectMainEntity.PlannerBean.RolesBean> roles = new ArrayList<>();



    /**
     * Starts with an empty list until setRoles supplies one.
     */
    public DirectZenrelorRecycleAdapater(Context context) {
        this.context = context;
    }

    public DirectZenrelorRecycleAdapater(Context context,List<DirectMainEntity.PlannerBean.RolesBean> roles) {
        this.context = context;
        this.roles = roles;
    }

    /**
     * The held list is cleared before a different one is stored. The two-argument constructor keeps
     * the caller's list itself, so that caller's list is emptied here too.
     */
    public void setRoles(List<DirectMainEntity.PlannerBean.RolesBean> roles) {
        if(this.roles !=null && this.roles != roles){
            this.roles.clear();
        }
        this.roles = roles;
        // The whole list is redrawn because no finer change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context; binding uses the adapter's stored context for image
        // loading and for starting the activity.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedpalyer_logo, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final DirectMainEntity.PlannerBean.RolesBean role =  roles.get(position);
        // A null role leaves the recycled row's views and click listener as they were.
        if(role!= null){
            PhotosBean photos = role.getPhoto();
            if(photos != null){
                ImageLoader.getInstance().loadWithPlaceholder(context,photos.getPath(),holder.imgBest,R.drawable.holder_mj_small);
            }else{
                // Without a photo the placeholder is set directly, so a recycled row does not keep
                // the previous role's image.
                holder.imgBest.setImageResource(R.drawable.holder_mj_small);
            }
            holder.tvTitle.setText(role.getRole_name());
            holder.tvContent.setText(role.getDesc());
            // The listener captures this row's final role and replaces the listener from any
            // earlier bind.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Map<String, String> umentparams1 = new HashMap<>();
                    if(StringUtils2.isNotEmpty(role)){
                        umentparams1.put("type", role.getRole_name());
                    }
                    AnalyticsUtils.onEvent(GaudetenetApplication.d().getApplicationContext(), "mij_home_weddingperson_typelist_name", umentparams1);
                    Intent intent = new Intent(context,DirectFourKimActivity.class);
                    intent.putExtra("role_id",role.getRole_id());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return roles == null ? 0:roles.size();
    }

    /**
     * An inner class holding a reference to its adapter; ButterKnife.bind fills the annotated
     * views, and rootView is the whole row that receives the click.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_best)
        ImageView imgBest;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        View rootView;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
