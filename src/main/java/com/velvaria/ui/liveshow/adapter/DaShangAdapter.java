/*
 * Shows gift entries in a grid of equal-width cells, each with a name, a price label and a photo,
 * and lets the user pick at most one gift. The selection is the index in selectedPosition, drawn
 * as a border image in each cell. A tap hides every other border it has recorded and toggles its
 * own. It then reports the price (or "0" on deselect), the id and the position to the callback.
 * Finally it refreshes the list, so every row re-reads selectedPosition when it is bound again.
 */
package com.velvaria.ui.liveshow.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.callback.LiveShowDaShangCallBack;
import com.velvaria.entity.LiveShowDaShangGiftEntity;
import com.velvaria.utils.DisplayUtil;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区-自定义打赏Adapter
 */
public class DaShangAdapter extends BaseListAdapter<LiveShowDaShangGiftEntity.GiftDefsBean> {
    /**
     * Cast to Activity when the cell width is measured, so this adapter must be built with an
     * Activity context or binding throws ClassCastException.
     */
    private  Context mContext;
    private List<LiveShowDaShangGiftEntity.GiftDefsBean> list=new ArrayList<>();
    private LiveShowDaShangCallBack mShangCallBack;
    /**
     * Border views added on each bind; a click walks this list to hide every border except the
     * clicked cell's.
     */
    private List<View> lineBoarders=new ArrayList<>();
    /**
     * Index of the chosen gift, or -1 when none is chosen; rows compare against it when bound.
     */
    private int selectedPosition = -1;

    public DaShangAdapter(Context context, int layoutResId, List<LiveShowDaShangGiftEntity.GiftDefsBean> dataList,LiveShowDaShangCallBack shangCallBack) {
        super(context, layoutResId, dataList);
        list=dataList;
        mShangCallBack=shangCallBack;
        mContext=context;
        if (ValidateUtil.isNotEmptyCollection(lineBoarders)){
            lineBoarders.clear();
        }
    }

    @Override
    public void convert(final CommonViewHolder viewHolder, LiveShowDaShangGiftEntity.GiftDefsBean dataBean, final int position) {

        TextView tv = viewHolder.getTextView(R.id.tv);
        final TextView tv_num = viewHolder.getTextView(R.id.tv_num);
        final ImageView img = viewHolder.getImageView(R.id.img);
        final FrameLayout fl_top = viewHolder.getFrameLayout(R.id.fl_top);
        final ImageView imgLine = viewHolder.getImageView(R.id.img_line);

        final String dashangPrice = dataBean.getPrice();
        final String id = dataBean.getId();

        int picWidth = 0;
        // Four cells share the screen width minus 50dp; for example, 1080px at density 3 gives
        // (1080 - 150) / 4 = 232 with integer division.
        picWidth = (DisplayUtil.getScreenWidth((Activity) mContext) - DisplayUtil.dip2px(mContext, 50)) / 4;

        ViewGroup.LayoutParams lpTop = fl_top.getLayoutParams();
        lpTop.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lpTop.width = picWidth;
        fl_top.setLayoutParams(lpTop);
        // Tags the border with its position, e.g. "line3".
        imgLine.setTag("line"+position);
        // The border is set from selectedPosition on every bind, so a reused row never keeps a
        // border from an earlier item.
        imgLine.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        tv.setText(dataBean.getName());
        tv_num.setText(dashangPrice+"个喜币");
        ImageUtils.GlidefitCenter(mContext, dataBean.getPhoto(), img, R.color.backgroud_common_image);
        lineBoarders.add(imgLine);
        //点击事件
        fl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把所有隐藏
                if (ValidateUtil.isNotEmptyCollection(lineBoarders)){
                    //取消其他边框
                    for (View child : lineBoarders) {
                        if (child != imgLine){
                            child.setVisibility(View.GONE);
                        }
                    }
                }

                // Toggle: a visible border means this gift was already chosen, so the tap
                // deselects it; otherwise it becomes the single selection.
                if(imgLine.getVisibility() == View.VISIBLE){
                    imgLine.setVisibility(View.GONE);
                    selectedPosition = -1;
                    // A price of "0" tells the callback that no gift is chosen, while the id and
                    // position still name the tapped cell.
                    mShangCallBack.callBack("0", id, position);
                }else if(imgLine.getVisibility() == View.GONE){
                    imgLine.setVisibility(View.VISIBLE);
                    selectedPosition = position;
                    mShangCallBack.callBack(dashangPrice, id, position);
                }
                // Rebinds all rows so each border again matches selectedPosition.
                notifyDataSetChanged();

            }
        });
    }

}
