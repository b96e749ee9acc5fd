/*
 * Lists a shop's comments page by page from "shop-comment.html" and lets the user like or unlike a
 * comment through "shop-ups.html". newInstance passes the shop id and an expected comment count.
 * That count decides the initial visibility and is replaced by the server's total when page 1
 * arrives. Comment pages flow through myHandler into setBusinessCommentData. A like tap arrives
 * through the adapter callback, which records the tapped row in currentIndex and, if the user is
 * logged in, sends a request whose reply adjusts that row's like flag and count. onResume resets
 * to page 1 and fetches it again.
 */
package com.velvaria.ui.findbusinesses.fragment;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToScrollChangeListener;
import com.velvaria.R;
import com.velvaria.adapter.BusinnessDetailCommentAdapter;
import com.velvaria.callback.CommentPriseCallBack;
import com.velvaria.entity.BusinnessHomeDetailComment;
import com.velvaria.entity.CommentPriseEntity;
import com.velvaria.http.BaseRequest;
import com.velvaria.utils.BaseHandler;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.GsonImpl;
import com.velvaria.widget.scrollableWidget.BaseScrollFragment;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论
 */
@SuppressLint("ValidFragment")
public class ShopsDetailCommentFragment extends BaseScrollFragment {
    static final String TAG="tag.ShopsDetailCommentFragment";
    private PullToRefreshListView  mListView;
    private ListView   listView;
    private TextView noDate;
    private String shopId;
    /**
     * Starts as the count from the arguments, is replaced by the server total on a page-1 reply,
     * and is compared with the number of loaded comments to detect the last page.
     */
    private int countsComment;
    private View footer;
    private List<BusinnessHomeDetailComment.CasedetailBean> casedetail;
    private BusinnessDetailCommentAdapter businnessDetailCommentAdapter;
    private View space;
    private int currentPage=1;
    private String limit="10";
    /**
     * Index into casedetail of the comment whose like state the next like reply changes.
     */
    private int currentIndex;

    public static ShopsDetailCommentFragment newInstance(String shopId,int countsComment) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putInt("countsComment", countsComment);
        ShopsDetailCommentFragment commentFragment = new ShopsDetailCommentFragment();
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            // getInt returns 0 when the key is absent, which makes onCreateView show the no-data
            // view.
            countsComment = bundle.getInt("countsComment");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        noDate = ((TextView) rootView.findViewById(R.id.no_date));
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = mListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.bottomline));
        listView.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The footer shows while the next page loads, and setBusinessCommentData hides it
                // again once the reply is handled. For example, with 10 of 23 comments loaded,
                // page 2 is requested.
                footer.setVisibility(View.VISIBLE);
                // casedetail is assigned only by a page-1 reply that has rows.
                if(casedetail.size()>=countsComment){
                    footer.setVisibility(View.GONE);
                    space.setVisibility(View.GONE);
                    Tools.showPrompt("已是最后一页了",1);
                }else{
                    currentPage++;
                    getAllBusinnessCommentRequest();
                }
            }
        });

        mListView.setScrollViewListener(new PullToScrollChangeListener(){
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onMoveVertical(float xDistance, float yDistance, float xMove, float yMove) {

            }
        });

        footer = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer1_vertical,null,false);
        space = footer.findViewById(R.id.space);
        listView.addFooterView(footer);
        // The visibility chosen below comes from the count passed in. A reply with rows shows the
        // list again later.
        getAllBusinnessCommentRequest();
        if(countsComment>0) {
            mListView.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        return null;
    }

    @Override
    public CharSequence getTitle(Resources r) {
        return "ListView";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }
    @Override
    public boolean canScrollVertically(int direction) {
        return listView != null && listView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (listView != null) {
            listView.smoothScrollBy(y, (int) duration);
        }
    }

    @Override
    public void releaseMemory() {

    }


    /**
     * Sends a like toggle for comment cid. The meaning of type is left to the server and the
     * adapter that supplies it.
     */
    private void getAllBusinnessPriseRequest(String uid,String cid,String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("cid", cid);
        map.put("type", type);
        // Captures the row at send time. If row 2 is tapped and then row 5 before the first reply
        // arrives, that reply resets currentIndex to 2 and updates row 2.
        final int index = currentIndex;
        // A fresh handler is made for each like request, and it reacts only to
        // DATA_COMMENT_PRISE_SUCCEED.
        BaseRequest.requestData(map, "shop-ups.html", 0, new BaseHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DATA_COMMENT_PRISE_SUCCEED) {
                    currentIndex = index;
                    setBusinesspriseData(msg.obj.toString());
                }
            }
        }, DATA_COMMENT_PRISE_SUCCEED, "", false);
    }

    /**
     * A like reply arrives through the handler made for its request, a comment page through
     * myHandler.
     */
    public final int DATA_COMMENT_PRISE_SUCCEED = 0x440001;
    /**
     * Comment-page replies are tagged with this value. It differs from the like constant, so the
     * two cases in myHandler's switch stay distinct.
     */
    public final int DATA_COMMENT_SUCCEED = 0x440002;
    private BaseHandler myHandler = new BaseHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_COMMENT_PRISE_SUCCEED:
                    setBusinesspriseData(msg.obj.toString());
                    break;
                case DATA_COMMENT_SUCCEED:
                    setBusinessCommentData(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    private void setBusinesspriseData(String msgStr) {
        try{
            CommentPriseEntity entity = GsonImpl.get().toObject(msgStr, CommentPriseEntity.class);
            // Flag 1 marks the comment liked and raises ups by one, for example "7" to "8". Any
            // other flag clears dz and lowers ups by one. A non-numeric ups value throws, and the
            // catch skips both the toast and the refresh.
            if(entity.getFlag()==1){
                casedetail.get(currentIndex).setDz(1);
                casedetail.get(currentIndex).setUps(Integer.parseInt(casedetail.get(currentIndex).getUps())+1+"");
                Toast.makeText(getActivity(),"点赞成功",Toast.LENGTH_SHORT).show();
            }else{
                casedetail.get(currentIndex).setDz(0);
                casedetail.get(currentIndex).setUps(Integer.parseInt(casedetail.get(currentIndex).getUps())-1+"");
                Toast.makeText(getActivity(),"取消点赞",Toast.LENGTH_SHORT).show();
            }
            businnessDetailCommentAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**************
     * 评论信息
     ****************/
    private void getAllBusinnessCommentRequest() {
        Map<String, Object> map = new HashMap<>();

        // Same paging scheme as the case list: a string limit of "10", an int page, and uid only
        // when a user id is present.
        map.put("shop_id", shopId);
        map.put("limit", limit);
        map.put("page", currentPage);
        if(ValidateUtil.isNotEmptyString(CommonUtils.getUserId())){
            map.put("uid", CommonUtils.getUserId());
        }

        // Page replies are delivered to myHandler tagged DATA_COMMENT_SUCCEED.
        BaseRequest.requestData(map, "shop-comment.html", 0, myHandler,
                DATA_COMMENT_SUCCEED, "", false);
    }

    private void setBusinessCommentData(String msgStr) {
        try {
            BusinnessHomeDetailComment entity = GsonImpl.get().toObject(msgStr, BusinnessHomeDetailComment.class);
            // Rows on page 1 replace the list and build a new adapter, and rows on a later page
            // are appended. An empty page 1 shows the no-data view, while an empty later page
            // leaves the list untouched.
            if(ValidateUtil.isNotEmptyCollection(entity.getCasedetail())){
                if(currentPage==1){
                    casedetail = entity.getCasedetail();
                    // The server total replaces the count from the arguments, and the last-item
                    // listener now compares against it.
                    countsComment = entity.getCounts();
                    businnessDetailCommentAdapter = new BusinnessDetailCommentAdapter(getActivity(),casedetail,new CommentPriseCallBack(){

                        @Override
                        public void callBack(String uid,String cid, String type,int position) {
                            // currentIndex is stored before the login check, even when no request
                            // is sent. A like reply updates the row that was tapped for its request.
                            currentIndex = position;
                            if(ValidateUtil.checkUserLogin()) {
                                getAllBusinnessPriseRequest(uid,cid,type);//已登录
                            }
                        }
                    });
                    listView.setAdapter(businnessDetailCommentAdapter);
                }else{
                    casedetail.addAll(entity.getCasedetail());
                }
                // Any page with rows shows the list, overriding the initial choice made from the
                // argument count.
                mListView.setVisibility(View.VISIBLE);
                noDate.setVisibility(View.GONE);
            }else if(currentPage==1){
                mListView.setVisibility(View.GONE);
                noDate.setVisibility(View.VISIBLE);
            }
            businnessDetailCommentAdapter.notifyDataSetChanged();
            // Footer and spacer are hidden after each reply handled here, undoing the footer shown
            // by the last-item listener.
            footer.setVisibility(View.GONE);
            space.setVisibility(View.GONE);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is requested again each time the fragment resumes. On first display
        // this follows the request from onCreateView, so page 1 is fetched twice and the later
        // reply rebuilds the list.
        currentPage=1;
        getAllBusinnessCommentRequest();
    }
}
