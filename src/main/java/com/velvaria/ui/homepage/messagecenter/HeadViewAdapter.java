/*
 * Lists question items for NotifyFragment, each row showing the question title behind a problem
 * icon and a line saying whether it still needs an answer. Rows come from the LoadMoreAdapter base
 * list and are bound by position. The fragment supplies resources, the activity for density
 * conversion, and activity launches. Tapping a row that has a detail id opens
 * LiveShowQuestionDetailActivity through the fragment.
 */
package com.velvaria.ui.homepage.messagecenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveNotifyInterlocution;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.homepage.adapter.InterlocutionAdapter;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.UserUtils;

public class HeadViewAdapter extends LoadMoreAdapter<LiveNotifyInterlocution.Questions> {
    /**
     * Supplies resources, the host activity and startActivityForResult for both binding and click
     * handling.
     */
    private NotifyFragment fragment;

    public HeadViewAdapter(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new HoidView(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msghead, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HoidView hoidView = (HoidView) holder;
        //问答
        if (CheckUtils.isNotNull(getDataList().get(position))) {
            if (CheckUtils.isNotEmpty(getDataList().get(position).getTitle())) {
                // The prefix "img " reserves characters 0 to 2 for the icon span set below and
                // leaves the space as a gap. For example, title Q becomes "img Q" and shows as
                // icon, space, Q.
                SpannableString spannableString = new SpannableString("img " + getDataList().get(position).getTitle());
                Drawable drawableleft = fragment.getResources().getDrawable(R.drawable.problem);
                // The icon is drawn as an 18 dp square, converted to pixels through the activity.
                drawableleft.setBounds(0, 0, UserUtils.dip2px(fragment.getActivity(), 18),
                        UserUtils.dip2px(fragment.getActivity(), 18));
                InterlocutionAdapter.CenteredImageSpan drawableSpan = new InterlocutionAdapter.CenteredImageSpan(drawableleft);
                /*
                        * 从0到3来设置图标样式，所以得注意顺序以免出现冲突
                         */
                spannableString.setSpan(drawableSpan, 0, 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hoidView.tv_title.setText(spannableString);
            }
            // 0 shows the prompt to answer; any other value shows answered. A missing value
            // leaves text and color unchanged.
            if (getDataList().get(position).getReplied() != null) {
                if (getDataList().get(position).getReplied() == 0) {
                    hoidView.tv_answer.setTextColor(fragment.getResources().getColor(R.color.hotel_search_header_selected));
                    hoidView.tv_answer.setText("去回答");
                } else {
                    hoidView.tv_answer.setTextColor(fragment.getResources().getColor(R.color.color_999999));
                    hoidView.tv_answer.setText("已回答");
                }
            }
            if (CheckUtils.isNotEmpty(getDataList().get(position).getDetail_id())) {
                hoidView.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(fragment.getActivity(), LiveShowQuestionDetailActivity.class);
                        intent.putExtra("detail_id", getDataList().get(position).getDetail_id());
                        // Launching through the fragment means the result for request code 200 is
                        // delivered to the fragment's own onActivityResult.
                        fragment.startActivityForResult(intent, 200);
                    }
                });
            } else {
                // Clearing the listener stops a recycled row from keeping the previous item's
                // click target when this item has no detail id.
                hoidView.rootView.setOnClickListener(null);
            }
        }
    }

    /**
     * Holds one question row; rootView is kept so the whole row can take the click listener.
     */
    class HoidView extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        View rootView;

        public HoidView(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
