/*
 * Fills rows of a paged question list with the entry's title and, when present, the nickname and
 * avatar of the user behind its newest reply. Items come from the LoadMoreAdapter base through
 * getDataList. This class only inflates the single row layout and binds it. The fragment given to
 * the constructor supplies the inflation context and is passed to the image loader for each
 * avatar.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.NewReplyBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ImageLoader;

public class HomeQuestionAdapter extends LoadMoreAdapter<LiveShowDetailsBean> {

    /**
     * Must be non-null, because both row creation and avatar loading read it.
     */
    private Fragment fragment;

    public HomeQuestionAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_recycle_home_question, parent, false);
        return new HomeQuestionVHolder(view);

    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeQuestionVHolder) {
            HomeQuestionVHolder holder1 = (HomeQuestionVHolder) holder;
            // With an empty data list the row is left as it was; otherwise position indexes the
            // data list directly, with no header offset.
            if (!CheckUtils.isEmpty((Object) getDataList())) {
                LiveShowDetailsBean bean = getDataList().get(position);
                if (bean != null) {
                    holder1.txtAskTitle.setText(bean.getTitle());
                    NewReplyBean new_reply = bean.getNew_reply();
                    // Nickname and avatar are set only when both the reply and its user exist;
                    // otherwise those views are left empty.
                    holder1.txtNickname.setText("");
                    // Rows are reused, so clearing first stops a recycled row from keeping the
                    // previous entry's nickname and avatar.
                    holder1.imgIcpn.setImageDrawable(null);
                    if (new_reply != null) {
                        UserBaseBean user = new_reply.getUser();
                        if (user != null) {
                            holder1.txtNickname.setText(user.getNickname());
                            // The avatar arrives later through the callback, which applies
                            // center-crop before setting the bitmap.
                            ImageLoader.getInstance().loadBitmap(fragment, user.getFace(), bitmap -> {
                                holder1.imgIcpn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                holder1.imgIcpn.setImageBitmap(bitmap);
                            });
                        }
                    }

                }
            }
        }
    }

    /**
     * The fields below are filled by the generated binding that ButterKnife.bind creates, and
     * rootView keeps the whole row.
     */
    public class HomeQuestionVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_ask_title)
        TextView txtAskTitle;
        @BindView(R.id.imgIcpn)
        ImageView imgIcpn;
        @BindView(R.id.txtNickname)
        TextView txtNickname;
        @BindView(R.id.img_flag)
        ImageView imgFlag;
        View rootView;

        public HomeQuestionVHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }

}
