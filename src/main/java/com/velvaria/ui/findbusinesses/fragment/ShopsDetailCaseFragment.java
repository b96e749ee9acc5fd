/*
 * Shows a shop's cases as a paged list inside a scrollable tab, with pages fetched from
 * "shop-caselist.html". newInstance stores the shop in the arguments, onCreate reads it back, and
 * onCreateView builds the list and footer and asks for page 1. Replies reach myHandler, which
 * passes them to setBusinessCaseData: page 1 replaces the list and adapter and records the total
 * count, and later pages append to that list. When the last row becomes visible, the next page is
 * requested, or a last-page prompt is shown. Tapping a case opens ShopCaseDetailActivity with the
 * album id and the shop details.
 */
package com.velvaria.ui.findbusinesses.fragment;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.BusinnessDetailCaseAdapter;
import com.velvaria.entity.BusinessCaseDetailEntity;
import com.velvaria.entity.BusinnessHomeDteailEntity;
import com.velvaria.http.BaseRequest;
import com.velvaria.ui.findbusinesses.activity.ShopCaseDetailActivity;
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
 * 案例
 */
@SuppressLint("ValidFragment")
public class ShopsDetailCaseFragment extends BaseScrollFragment {
    static final String TAG="tag.ShopsDetailCaseFragment";

    private ListView listView;
    private PullToRefreshListView mListView;
    BusinnessDetailCaseAdapter adapter;
    /**
     * One-based page number. The last-item listener increments it, and setBusinessCaseData
     * compares it with 1 to choose between replacing the list and appending to it.
     */
    private int currentPage=1;
    private String limit="10";
    private List<BusinessCaseDetailEntity.CaselistBean> caselist;
    private TextView noDate;
    private BusinnessHomeDteailEntity.ShopBean shop;
    private View footer;
    /**
     * Total number of cases reported by the server. It stays 0 until a page-1 reply carries a
     * non-empty counts value.
     */
    private int countsCase;
    private View space;

    public static ShopsDetailCaseFragment newInstance(BusinnessHomeDteailEntity.ShopBean shop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shop);
        ShopsDetailCaseFragment casefragment = new ShopsDetailCaseFragment();
        casefragment.setArguments(bundle);
        return casefragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, shop stays null, yet onCreateView and getAllBusinnessCaseRequest
            // both call methods on it.
            shop = (BusinnessHomeDteailEntity.ShopBean) bundle.getSerializable("shop");
        }
    }

    @Override
    public View layout(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        noDate = ((TextView)rootView.findViewById(R.id.no_date));
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        // Pull gestures are switched off, so further pages load only through the last-item
        // listener.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView =  mListView.getRefreshableView();

        listView.setDivider(getResources().getDrawable(R.color.bottomline));
        listView.setDividerHeight(Utils.diptopx(getActivity(),0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row at position p is read as case p-1. The size bound keeps p within the
                // list, so the footer row, at position size+1, opens nothing.
                if(ValidateUtil.isNotEmptyCollection(caselist)&&position<=caselist.size()){
                    Intent intent = new Intent(getActivity(), ShopCaseDetailActivity.class);
                    intent.putExtra("album_id",caselist.get(position-1).getId());//专辑Id
                    intent.putExtra("shop_id",shop.getShop_id());
                    intent.putExtra("shop_mobile",shop.getPhone());//电话
                    intent.putExtra("shop_icon",shop.getThumb());//头像
                    intent.putExtra("shop_name",shop.getShop_name());//名字
                    // With 3 sets, 12 cases and 40 views, this gives "套餐3  案例12  40人喜欢".
                    String shopInfo="套餐"+shop.getSets_num()+"  案例"+shop.getCases_num()+"  "+shop.getViews_num()+"人喜欢";
                    intent.putExtra("shop_info",shopInfo);//信息
                    startActivity(intent);
                }
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // footer is assigned further down in onCreateView, before any scrolling can fire
                // this listener.
                footer.setVisibility(View.VISIBLE);
                // With 10 of 25 cases loaded, page 2 is requested. Once 25 of 25 are loaded, the
                // spacer hides and the prompt shows instead.
                if(caselist.size()>=countsCase) {
                    space.setVisibility(View.GONE);
                    Tools.showPrompt("已是最后一页了",1);
                }else{
                    currentPage++;
                    getAllBusinnessCaseRequest();
                }

            }
        });
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer2_vertical, null, false);
        space = footer.findViewById(R.id.space);
        listView.addFooterView(footer);
        // The request goes out before the reply arrives, so visibility is decided from the passed
        // shop's getCases() and not from the server result.
        getAllBusinnessCaseRequest();
        if(ValidateUtil.isNotEmptyCollection(shop.getCases())){
            mListView.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
        }else{
            mListView.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);

        }
        return rootView;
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
        // Returns false before the view exists, which lets the enclosing scroll container take the
        // gesture.
        return listView != null && listView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (listView != null) {
            // The fling distance left over from the outer container is passed on to the list as a
            // smooth scroll.
            listView.smoothScrollBy(y, (int) duration);
        }
    }




    /**********
     * 案例信息
     **************/
    private void getAllBusinnessCaseRequest() {
        Map<String, Object> map = new HashMap<>();

        // The page is sent as an int and the limit as the string "10". uid is added only when a
        // non-empty user id exists.
        map.put("shop_id", shop.getShop_id());
        map.put("limit", limit);
        map.put("page", currentPage);
        if(ValidateUtil.isNotEmptyString(CommonUtils.getUserId())){
            map.put("uid", CommonUtils.getUserId());
        }

        // The reply is expected on myHandler with what set to DATA_CASE_SUCCEED.
        BaseRequest.requestData(map, "shop-caselist.html", 0, myHandler,
                DATA_CASE_SUCCEED, "", false);
    }

    /**
     * Because this is a final int with a constant initializer, it can serve as a switch case label
     * even though it is an instance field.
     */
    public final int DATA_CASE_SUCCEED = 0x440001;
    private BaseHandler myHandler = new BaseHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_CASE_SUCCEED:
                    setBusinessCaseData(msg.obj.toString());
                    break;

                default:
                    break;
            }
        }
    };

    private void setBusinessCaseData(String msgStr) {
        try {
            // Any exception, such as bad JSON or a counts value that is not numeric, is caught and
            // printed, and the list stays as it was.
            BusinessCaseDetailEntity entity = GsonImpl.get().toObject(msgStr, BusinessCaseDetailEntity.class);
            if(ValidateUtil.isNotEmptyCollection(entity.getCaselist())){
                // Later pages are appended to the same list object the adapter holds, so calling
                // notifyDataSetChanged is enough to show them.
                if(currentPage==1){
                    caselist = entity.getCaselist();
                    if (ValidateUtil.isNotEmptyString(entity.getCounts())){
                        // An empty counts value leaves countsCase at its previous value, which is
                        // 0 before the first page.
                        countsCase =Integer.parseInt(entity.getCounts());
                    }
                    adapter = new BusinnessDetailCaseAdapter(getActivity(),caselist);
                    listView.setAdapter(adapter);
                    // When the first page already holds every case, for example 7 of 7, the footer
                    // spacer is hidden right away.
                    if(caselist.size()== countsCase){
                        space.setVisibility(View.GONE);
                    }
                }else{
                    caselist.addAll(entity.getCaselist());
                }
            }
            // adapter stays null until a page-1 reply contains rows, and this check skips the
            // refresh until then.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }





}
