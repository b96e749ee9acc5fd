/*
 * Shows a horizontal row of case cards and opens a case's detail page when a card is tapped.
 * bindItem fills the name and image, sets the margins for the card's place in the row and installs
 * a click handler. The handler sends an analytics event when the optional base parameter names a
 * known section, then always navigates. The base parameter is set through setBaseParam and changes
 * both the event and the section name passed on to the detail page.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceOwnerParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.util.analytics.ShenceTracker;
import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CaseListRecycleAdapter extends BaseRecyclerAdapter<DirectCaseListEntity.CasesBean> {
    /**
     * Reassigned to the base adapter's data on every bind, so it mirrors that list and is not a
     * separate store.
     */
    public List<DirectCaseListEntity.CasesBean> cases = new ArrayList<>();
    private Context context;

    public CaseListRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Holder finalHolder = (Holder) holder;
        // Refreshed here so that the last-item check below compares against the current data size.
        cases = getData();
        DirectCaseListEntity.CasesBean finalBean = null;
        // When the item is null, the text and image keep their recycled content, and the click
        // handler gets a null bean.
        if (cases != null && cases.get(position) != null) {
            final DirectCaseListEntity.CasesBean bean = cases.get(position);
            finalBean = bean;
            // Falls back to the title when the name is empty.
            if (StringUtils.isEmptyString(bean.getName())) {
                finalHolder.txtName.setText(bean.getTitle());
            } else {
                finalHolder.txtName.setText(bean.getName());
            }
            if (bean.getPhoto() != null) {
                PhotosBean photo = bean.getPhoto();
                ImageManager.getInstance().loadRoundedImage(context, photo.getThumbnail(), 10, finalHolder.img);
            } else {
                finalHolder.img.setImageResource(R.drawable.holder_mj_small);
            }
        }
        // The item's layout params are cast to RecyclerView.LayoutParams, so llayout must be the
        // item's root view.
        ViewGroup.MarginLayoutParams linearParams = (RecyclerView.LayoutParams) finalHolder.llayout.getLayoutParams();
        // Resets the right margin to the inflated value first, because a recycled holder may still
        // carry the last card's 15dp.
        linearParams.rightMargin = finalHolder.baseRightMargin;
        // Margins by position, in a list of 3: index 0 gets 15dp left; index 1 gets 10dp left;
        // index 2 gets 10dp left and 15dp right. A single card gets only the first case.
        if (position == 0) {
            linearParams.leftMargin = ScreenUtils.dp2px(context,15);
        }else {
            if (position == cases.size() -1){
                linearParams.rightMargin = ScreenUtils.dp2px(context,15);
            }
            linearParams.leftMargin = ScreenUtils.dp2px(context,10);
        }
        finalHolder.llayout.setLayoutParams(linearParams);

        // finalBean is reassigned above, so the lambda needs this effectively-final copy.
        final DirectCaseListEntity.CasesBean finalBean1 = finalBean;
        finalHolder.rootView.setOnClickListener(view -> trackItemClick(finalBean1, position, view));
    }

    @SensorsDataInstrumented
    private void trackItemClick(DirectCaseListEntity.CasesBean finalBean, int position, View v) {
        // Empty defaults mean a null bean still navigates, with an empty id and an empty section
        // name.
        String id = "";
        String plateName = "";
        if(finalBean != null){
            id = finalBean.getId();
            // Uses the album id when the case id is empty.
            if(StringUtils.isEmptyString(id)){
                id = finalBean.getAlbumId();
            }

            ShenceWeddingPage page = null;
            // Without a base parameter, no event is sent and the section name stays empty.
            if(baseParam != null){
                plateName = baseParam.getPlateName();
                // Of the three known section names, only this one records the tapped position as
                // the index; each maps to its own page name.
                if("婚庆服务-精选案例".equals(baseParam.getPlateName())){
                    baseParam.setIndex(position);
                    page = new ShenceWeddingPage("WeddingServicePage");
                }else if("半定制图库详情-同主题定制案例".equals(baseParam.getPlateName())){
                    page = new ShenceWeddingPage("CustomPictureDetailPage");
                }else if("产品详情-推荐案例".equals(baseParam.getPlateName())){
                    page = new ShenceWeddingPage("WeddingDetailPage");
                }

                // Unknown section names leave page null, so no event is sent, but navigation below
                // still happens.
                if(page != null){
                    ShenceOwnerParam ownerParam = new ShenceOwnerParam();
                    ownerParam.setOwner_name(finalBean.getName());
                    ownerParam.setOwner_type("案例");
                    // Tag names are joined with a comma after each one, e.g. tags a and b give
                    // "a,b,".
                    List<DirectProductListEntity.Tags> tags = finalBean.getTags();
                    if(StringUtils.isNotEmptyList(tags)){
                        StringBuilder builer = new StringBuilder();
                        for (DirectProductListEntity.Tags tagsBean : tags) {
                            builer.append(tagsBean.getTag_name());
                            builer.append(",");
                        }
                        ownerParam.setOwner_style(builer.toString());
                    }
                    ownerParam.setOwner_id(id);
                    page.setOwnerParam(ownerParam);
                    ShenceTracker.INSTANCE.trackOwnerClick(baseParam, page);
                }
            }
        }
        // Runs whether or not an event was sent.
        JumpRouter.openDirectCaseDetails(context, id, plateName);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.direct_case_list_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new Holder(view);
        return viewHolder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.txtName)
        public TextView txtName;
        @BindView(R.id.llayout)
        public LinearLayout llayout;

        public View rootView;
        /**
         * The right margin from the inflated layout, captured once so that bindItem can restore it
         * after a last-item override.
         */
        private final int baseRightMargin;
        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
            this.baseRightMargin = ((ViewGroup.MarginLayoutParams) llayout.getLayoutParams()).rightMargin;
        }
    }

    //----------------------------------------
    //----------------神策参数----------------
    //----------------------------------------
    private ShenceBaseParam baseParam;

    /**
     * May be set at any time; each click reads the current value.
     */
    public void setBaseParam(ShenceBaseParam baseParam) {
        this.baseParam = baseParam;
    }
}
