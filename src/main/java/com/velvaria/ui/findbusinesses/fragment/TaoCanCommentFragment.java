/*
 * Loads a shop's comments page by page from "shop-comment.html" and shows them in a RecyclerView
 * with a loading footer. A logged-in user can like or unlike a comment through "shop-ups.html".
 * Both requests post their JSON back to myHandler, which routes it by msg.what to setData or
 * setBusinesspriseData. onResume, pullToRefresh, the scroll listener and setData all share
 * currentPage and isClear. A reset sets page 1 with isClear true, so the next result replaces the
 * list, while a scroll load sets isClear to false, so its results are appended. currentIndex
 * carries the tapped row from the like callback to the response handler.
 */
package com.velvaria.ui.findbusinesses.fragment;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.callback.CommentPriseCallBack;
import com.velvaria.entity.BusinnessHomeDetailComment;
import com.velvaria.entity.CommentPriseEntity;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.StringConvertUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.ExpandTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaoCanCommentFragment extends BaseNewFragment {
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    /**
     * The page number sent with each comment request; starts at 1 and is raised by the scroll
     * listener.
     */
    private int currentPage = 1;
    /**
     * The adapter position of the comment whose like request is in flight, read when the response
     * arrives.
     */
    private int currentIndex;
    private List<BusinnessHomeDetailComment.CasedetailBean> casedetail;
    private String shopId = "";
    private LoadingFooter mLoadingFooter;
    private View emptryLayout;
    /**
     * Message code for a comments page result, matched in myHandler.
     */
    private final int DATA_SUCCEED = 0x060001;
    private int countsComment;
    public final int DATA_COMMENT_PRISE_SUCCEED = 0x440001;  // 评论点赞

    public static TaoCanCommentFragment newInstance(String shopId) {

        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        TaoCanCommentFragment fragment = new TaoCanCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_recycler, null);
        initDataSource();
        initRecyclerView(view);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        isClear = true;
        getRequest(shopId);
    }

    private BaseHandler myHandler = new BaseHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            switch (msg.what) {
                case DATA_SUCCEED:
                    setData(msg.obj.toString());
                    break;
                case DATA_COMMENT_PRISE_SUCCEED:
                    setBusinesspriseData(msg.obj.toString());
                    break;
            }
        }
    };

    public void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.v_scroll);
        emptryLayout = view.findViewById(R.id.emptry_img_layout);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager mLayoutMgr = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutMgr);
        // The callback records the row index before the login check, then sends a like request
        // only for a logged-in user.
        recyclerAdapter = new RecyclerAdapter(new CommentPriseCallBack() {
            @Override
            public void callBack(String uid, String cid, String type,int index) {
                currentIndex = index;
                if (ValidateUtil.checkUserLogin()) {
                    getAllBusinnessPriseRequest(uid, cid, type);
                }

            }
        });
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addOnScrollListener(mOnScrollListener);
        // A footer is created and attached for each new adapter.
        mLoadingFooter = new LoadingFooter(getContext());
        recyclerAdapter.addFooterView(mLoadingFooter);
    }

    private void initDataSource() {
        // Without arguments, shopId stays the empty string and requests are sent with it.
        if (getArguments() != null) {
            shopId = getArguments().getString("shopId");   //店铺ID
        }

    }

    /**
     * True means the next page result replaces the list; false means it is appended.
     */
    private boolean isClear = true;
    private EndlessScrollListener mOnScrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // Because isClear is set to false first, the guard stops whenever the footer is
            // Loading or TheEnd. Otherwise the footer is marked Loading, currentPage is advanced,
            // and the next page is requested, which setData then appends.
            isClear = false;
            if (mLoadingFooter.getState() == LoadingFooter.State.Loading || (!isClear && mLoadingFooter.getState() == LoadingFooter.State.TheEnd)) {
                return;
            } else {
                mLoadingFooter.setState(LoadingFooter.State.Loading);
                currentPage++;
                getRequest(shopId);
            }
        }
    };

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void pullToRefresh() {
        // Same reset as onResume: the first page is fetched again and, through isClear, replaces
        // the list.
        currentPage = 1;
        isClear = true;
        getRequest(shopId);
    }

    @Override
    public void refreshComplete() {
        // Ends the host activity's refresh indicator only when the host is
        // ShopsHomeTaoCanDetailActivity; any other host is left alone.
        if (getActivity() instanceof ShopsHomeTaoCanDetailActivity) {
            ((ShopsHomeTaoCanDetailActivity) getActivity()).finishRefresh();
        }
    }

    private void getRequest(String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", CommonUtils.getUserId());   //用户ID
        map.put("shop_id", shopId);     //商铺id
        map.put("page", currentPage);
        // A page size of 20 goes with the size check in setData. A full page of 20 keeps the
        // footer ready for more, and a shorter page marks the end.
        map.put("limit", 20);
        BaseRequest.requestData(map, "shop-comment.html", 0, myHandler, DATA_SUCCEED, "", false);
    }

    /**
     * Shows the comment rows. The data list is owned by the LoadMoreAdapter base, and like taps
     * are reported through the callback given to the constructor.
     */
    public class RecyclerAdapter extends LoadMoreAdapter<BusinnessHomeDetailComment.CasedetailBean> {
        private List<BusinnessHomeDetailComment.CasedetailBean> casedetail;
        private CommentPriseCallBack mCommentPriseCallBack;

        public RecyclerAdapter(CommentPriseCallBack mCommentPriseCallBack) {
            this.mCommentPriseCallBack = mCommentPriseCallBack;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_shops_taocan_detail_comment, viewGroup, false);
            return new RecyclerItemViewHolder(itemView);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final RecyclerItemViewHolder holder = (RecyclerItemViewHolder) viewHolder;
            // Reads the adapter's current list on each bind, so positions index the whole loaded
            // list and not one page.
            casedetail = getDataList();
            // The divider line is hidden only under the last comment.
            if (position == casedetail.size() - 1) {
                holder.xiahualine.setVisibility(View.GONE);

            } else {
                holder.xiahualine.setVisibility(View.VISIBLE);
            }
            if (ValidateUtil.isNotEmptyString(casedetail.get(position).getContent())) {
                holder.expandCommentTextView.setVisibility(View.VISIBLE);
                holder.expandCommentTextView.setText(casedetail.get(position).getContent());
            } else {
                holder.expandCommentTextView.setVisibility(View.GONE);
            }
            if (ValidateUtil.isNotEmptyString(casedetail.get(position).getReply())) {
                holder.tvShopsReply.setVisibility(View.VISIBLE);
                // The reply is shown after a fixed bracketed prefix, and the prefix length is
                // passed to the color helper along with the color value.
                String specialChar = "[商家回复]";
                holder.tvShopsReply.setText(specialChar + casedetail.get(position).getReply());
                StringConvertUtils.setPiceTextCorlor(getActivity().getResources().getColor(R.color.color_466b8b), holder.tvShopsReply, holder.tvShopsReply.getText().toString(), specialChar.length(), 0);
            } else {
                holder.tvShopsReply.setVisibility(View.GONE);
            }

            if (ValidateUtil.isNotEmptyString(casedetail.get(position).getLogo())) {
                ImageUtils.loadImage(Tools.getIconOption(100), holder.logo, casedetail.get(position).getLogo(), null);
            }

            // A dz value of 1 shows the liked icon; any other value shows the plain icon.
            if (casedetail.get(position).getDz() == 1) {
                holder.priseLogo.setImageResource(R.drawable.dianzan02);
            } else {
                holder.priseLogo.setImageResource(R.drawable.dianzan);
            }
            // An evaluate of "1" shows the good rating, "2" the medium one, and any other string
            // the bad one.
            if (casedetail.get(position).getEvaluate().equals("1")) {
                holder.pinText.setText("好评");
                holder.pinLogo.setImageResource(R.drawable.haoping);
            } else if (casedetail.get(position).getEvaluate().equals("2")) {
                holder.pinText.setText("中评");
                holder.pinLogo.setImageResource(R.drawable.zhongping);
            } else {
                holder.pinText.setText("差评");
                holder.pinLogo.setImageResource(R.drawable.chaping);
            }

            holder.name.setText(casedetail.get(position).getNick_name());
            holder.dateline.setText(casedetail.get(position).getDateline());
            holder.counts.setText(casedetail.get(position).getUps());
            holder.priseLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValidateUtil.checkUserLogin()) {
                        // Sends type "1" with the row position. The callback stores the position
                        // in currentIndex for setBusinesspriseData.
                        mCommentPriseCallBack.callBack(CommonUtils.getUserId(), casedetail.get(position).getComment_id(), "1",position);
                    }
                }
            });

        }

        public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.logo)
            ImageView logo;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.dateline)
            TextView dateline;
            @BindView(R.id.expand_comment_text_view)
            ExpandTextView expandCommentTextView;
            @BindView(R.id.pin_logo)
            ImageView pinLogo;
            @BindView(R.id.pin_text)
            TextView pinText;
            @BindView(R.id.prise_logo)
            ImageView priseLogo;
            @BindView(R.id.counts)
            TextView counts;
            @BindView(R.id.xiahualine)
            View xiahualine;
            @BindView(R.id.tv_shops_reply)
            TextView tvShopsReply;

            public RecyclerItemViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the generated binding class for this holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void setData(String msgStr) {
        try {
            // Stops the host's refresh indicator before parsing, so the indicator also stops when
            // parsing fails.
            refreshComplete();
            BusinnessHomeDetailComment entity = GsonImpl.get().toObject(msgStr, BusinnessHomeDetailComment.class);
            if (ValidateUtil.isNotEmptyCollection(entity.getCasedetail())) {
                // When a reset is under way, old rows are dropped only if the new page has
                // comments, so an empty first page leaves the previous rows in place.
                if (isClear) {
                    recyclerAdapter.clear();
                }
                casedetail = entity.getCasedetail();
                countsComment = entity.getCounts();
                // For example, 20 comments keep the footer Normal for another load, while 7 mark
                // TheEnd and remove the footer.
                if (casedetail != null && casedetail.size() >= 20) {
                    mLoadingFooter.setState(LoadingFooter.State.Normal);
                } else {
                    mLoadingFooter.setState(LoadingFooter.State.TheEnd, false);
                    recyclerAdapter.removeFooterView();
                }
                if (casedetail != null && casedetail.size() > 0) {
                    recyclerAdapter.addAll(casedetail);
                }
            } else {
                // An empty or missing page leaves the list as it was and returns the footer to
                // Normal.
                mLoadingFooter.setState(LoadingFooter.State.Normal);
            }
            // The empty placeholder depends on the whole adapter list, not on the last page.
            if (ValidateUtil.isNotEmptyCollection(recyclerAdapter.getDataList())) {
                emptryLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptryLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On a failed load-more page, the page number goes back, so the next scroll asks for
            // the same page again.
            if (!isClear && currentPage > 1) {
                currentPage--;
            }
            mLoadingFooter.setState(LoadingFooter.State.Normal);
        }
    }

    private void getAllBusinnessPriseRequest(String uid, String cid, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("cid", cid);
        map.put("type", type);
        // The reply comes back to myHandler as DATA_COMMENT_PRISE_SUCCEED.
        BaseRequest.requestData(map, "shop-ups.html", 0, myHandler, DATA_COMMENT_PRISE_SUCCEED, "", false);
    }

    private void setBusinesspriseData(String msgStr) {
        try {
            CommentPriseEntity entity = GsonImpl.get().toObject(msgStr, CommentPriseEntity.class);
            // currentIndex is a position in the adapter's full list, not in the last loaded page
            List<BusinnessHomeDetailComment.CasedetailBean> dataList = recyclerAdapter.getDataList();
            // A flag of 1 marks the comment liked and adds one to its count, so "5" becomes "6".
            // Any other flag marks it unliked and subtracts one.
            if (entity.getFlag() == 1) {
                dataList.get(currentIndex).setDz(1);
                dataList.get(currentIndex).setUps("" + (Integer.parseInt(dataList.get(currentIndex).getUps()) + 1));
                Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
            } else {
                dataList.get(currentIndex).setDz(0);
                dataList.get(currentIndex).setUps("" + (Integer.parseInt(dataList.get(currentIndex).getUps()) - 1));
                Toast.makeText(getActivity(), "取消点赞", Toast.LENGTH_SHORT).show();
            }
            // A full refresh redraws the changed row with its new icon and count.
            recyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A parse failure is only printed, and no toast is shown.
            e.printStackTrace();
        }

    }
}
