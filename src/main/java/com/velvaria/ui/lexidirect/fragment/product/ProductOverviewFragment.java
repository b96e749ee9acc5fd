/*
 * Shows a product's overview screen as one vertical list: the list body holds the overview photos,
 * and a single footer view holds service and ad lists, an upgrade recommendation list, publish
 * details and a horizontal case list. On the first createView it reads the id and name arguments,
 * loads the bold typeface, wires all views and adapters, and then posts a summary request for the
 * id. The result comes back as a Message to handler, which passes the response text to
 * showOverview. showOverview parses the text into one entity and shows or hides each section
 * depending on whether its data is present. The root view is kept and reused on later createView
 * calls, so the views and the request are set up only once per instance.
 */
package com.velvaria.ui.lexidirect.fragment.product;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.velvaria.R;
import com.velvaria.utils.AppConfig;
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectProductOverviewEntity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.lexidirect.adapter.CaseListRecycleAdapter;
import com.velvaria.ui.lexidirect.adapter.DirectPriductPublishRecyclerAdapter;
import com.velvaria.ui.lexidirect.adapter.product.DirectProductOverViewBottomRecycleViewAdapater;
import com.velvaria.ui.lexidirect.adapter.product.DirectProductOverViewRecycleViewAdapater;
import com.velvaria.ui.lexidirect.adapter.product.DirectProductUpgradeAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.UiHandler;

import java.util.List;

/**
 * 直销-商品详情 页面 （商品概览）
 */
public class ProductOverviewFragment extends BaseNewFragment {

    /**
     * Message codes the request helper posts back to handler. On success the response is carried
     * in msg.obj, and a failure is mapped to an empty response.
     */
    public static final int MSG_REQUEST_FAILED = 0X100001;
    public static final int MSG_REQUEST_SUCCESS = 0X100002;

    /**
     * Kept across createView calls. While it is null, the views have not been built and no request
     * has been made.
     */
    private View rootView = null;
    private RecyclerView overviewRecycler;
    private DirectProductOverViewRecycleViewAdapater overviewAdapter;
    /**
     * Two instances of the same bottom adapter class, one for each footer list: the service photos
     * and the ad photos.
     */
    private DirectProductOverViewBottomRecycleViewAdapater footerServiceAdapter;
    private DirectProductOverViewBottomRecycleViewAdapater footerAdvAdapter;

    /**
     * Empty until readArguments runs. An empty id makes requestData show the empty view instead of
     * sending a request.
     */
    private String productId = "";
    private String productName = "";//商品名称
    private View emptyView;

    private TextView publishAddrText;
    private RecyclerView publishRecycler;
    private LinearLayout publishLayout;
    private TextView publishTimeText;
    private DirectPriductPublishRecyclerAdapter publishAdapter;

    private LinearLayout caseLayout;
    private RecyclerView caseRecycler;
    private TextView caseTitleText;
    private CaseListRecycleAdapter caseAdapter = null;

    /**
     * Added as the footer of overviewAdapter, so the publish, case, upgrade and bottom lists
     * scroll below the overview photos inside the same list.
     */
    private View footerView;

    private TextView upgradeText;
    private TextView upgradeTextEng;
    private FrameLayout upgradeLayout;
    private RecyclerView upgradeRecycler;
    private DirectProductUpgradeAdapter upgradeAdapter;

    private RecyclerView footerServiceRecycler;
    private RecyclerView footerAdvRecycler;

    /**
     * Set by loadTypeface, which must run before initFooterViews so the English case and upgrade
     * titles receive it; if it is still null, those titles keep the default font.
     */
    Typeface typeface = null;

    /**
     * The id is stored under the key prodcut_id, and readArguments reads it back with the same
     * spelling; changing only one of the two would leave productId empty.
     */
    public static ProductOverviewFragment newInstance(String productId, String productName) {
        Bundle bundle = new Bundle();
        bundle.putString("prodcut_id", productId);
        bundle.putString("productName", productName);
        ProductOverviewFragment fragment = new ProductOverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {

        // The order of these calls matters. Arguments must be read before requestData so the id is
        // known, and the typeface must load before initViews so the footer titles are styled.
        // initViews must run before requestData because the empty-id path uses emptyView.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            readArguments();
            loadTypeface();
            initViews(rootView);
            requestData();

        }else {

            // A view can have only one parent, so the reused root is detached from its previous
            // container before it is returned. Only the root is removed from that container.
            if(rootView.getParent()!=null){
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * 统计 商品名称
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            productId = bundle.getString("prodcut_id","");
            productName = bundle.getString("productName","");
            // Missing keys default to empty strings. The product name is reported as a GrowingIO
            // page variable only when AppConfig enables it.
            if(AppConfig.GROWINGIO_ENABLED){
                GrowingIO.getInstance().setPageVariable(this,"product_name",productName);
            }
        }
    }

    /**
     * Builds the main list and attaches its footer. initFooterViews must run before the footer
     * lists further down get their layout managers, because it is the call that looks those
     * RecyclerViews up.
     */
    public void initViews(View view) {

        overviewRecycler = (RecyclerView) view.findViewById(R.id.recy_list);
        emptyView = view.findViewById(R.id.layout_no_data);

        overviewRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        overviewRecycler.setLayoutManager(layoutManager);
        overviewAdapter = new DirectProductOverViewRecycleViewAdapater();
        overviewRecycler.setAdapter(overviewAdapter);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_direct_product_overview_footer, null);
        initFooterViews(footerView);
        // removeFooter runs before addFooterView so that a footer set earlier is not left beside
        // this one.
        overviewAdapter.removeFooter();
        overviewAdapter.addFooterView(footerView);

        //底部 服务和广告
        LinearLayoutManager footerServiceManager = new LinearLayoutManager(getContext());
        footerServiceRecycler.setLayoutManager(footerServiceManager);
        footerServiceAdapter = new DirectProductOverViewBottomRecycleViewAdapater();
        footerServiceRecycler.setAdapter(footerServiceAdapter);

        LinearLayoutManager footerAdvManager = new LinearLayoutManager(getContext());
        footerAdvRecycler.setLayoutManager(footerAdvManager);
        footerAdvAdapter = new DirectProductOverViewBottomRecycleViewAdapater();
        footerAdvRecycler.setAdapter(footerAdvAdapter);

        LinearLayoutManager upgradeManager = new LinearLayoutManager(getActivity());
        upgradeManager.setOrientation(LinearLayoutManager.VERTICAL);
        upgradeRecycler.setLayoutManager(upgradeManager);
        upgradeAdapter = new DirectProductUpgradeAdapter();
        upgradeRecycler.setAdapter(upgradeAdapter);
    }

    /**
     * Looks up each view inside the footer layout and stores it in the fields that showOverview
     * later toggles. caseRecycler scrolls horizontally, while the publish list scrolls vertically.
     */
    private void initFooterViews(View footerView) {

        publishAddrText = (TextView) footerView.findViewById(R.id.tv_publish_addr);
        publishRecycler = (RecyclerView) footerView.findViewById(R.id.recycler_publish_eng);
        publishLayout = (LinearLayout) footerView.findViewById(R.id.ll_publish);
        publishTimeText = (TextView) footerView.findViewById(R.id.tv_publish_time);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        publishRecycler.setLayoutManager(manager);
        publishAdapter = new DirectPriductPublishRecyclerAdapter();
        publishRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        publishRecycler.setAdapter(publishAdapter);

        //案例
        caseLayout = (LinearLayout) footerView.findViewById(R.id.llCase);
        caseRecycler = (RecyclerView) footerView.findViewById(R.id.recycler_caselist);

        caseTitleText = (TextView) footerView.findViewById(R.id.tvCaseTitleEng);
        caseTitleText.setTypeface(typeface);
        upgradeText = (TextView) footerView.findViewById(R.id.tv_footer_up);
        upgradeTextEng = (TextView) footerView.findViewById(R.id.tv_footer_up_eng);
        upgradeLayout = (FrameLayout) footerView.findViewById(R.id.fl_up);
        upgradeRecycler = (RecyclerView) footerView.findViewById(R.id.recycler_up);
        footerServiceRecycler = (RecyclerView) footerView.findViewById(R.id.reclv_footer_service);
        footerAdvRecycler = (RecyclerView) footerView.findViewById(R.id.reclv_footer_adv);
        upgradeTextEng.setTypeface(typeface);
        caseAdapter = new CaseListRecycleAdapter(getActivity());
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        caseRecycler.setLayoutManager(manager2);
        caseRecycler.setAdapter(caseAdapter);
    }

    /**
     * With no id, the empty view replaces the list and nothing is requested. Otherwise the summary
     * endpoint is called with product_id, and the result arrives on handler as MSG_REQUEST_SUCCESS
     * or MSG_REQUEST_FAILED.
     */
    private void requestData() {

        if(CheckUtils.isEmpty(productId)){
            emptyView.setVisibility(View.VISIBLE);
            overviewRecycler.setVisibility(View.GONE);
            return;
        }

        ArrayMap<String,String> params= new  ArrayMap<String,String>();
        params.put("product_id",productId);
        RequestHelper.requestDataHasError(params,"product/detail/summary", 0, handler,MSG_REQUEST_SUCCESS,MSG_REQUEST_FAILED,
                "productovervier",false);

    }


    /**
     * Routes request results to showOverview on the handler's thread. A failure passes an empty
     * string, which showOverview returns from at once, so the screen keeps whatever it showed
     * before.
     */
    private UiHandler handler = new UiHandler(getActivity()){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_SUCCESS:
                    showOverview(msg.obj.toString());
                    break;
                case MSG_REQUEST_FAILED:
                    showOverview("");
                    break;
            }
        }
    };


   /**
    * Holds the most recently parsed summary and is reassigned on every non-empty response.
    */
   private DirectProductOverviewEntity overviewEntity = null;

    /**
     * 显示具体数据
     */
    private void showOverview(String response){
        // Any exception thrown while parsing or updating views is printed, and the sections after
        // the failing step are left as they were.
        try {

            if(CheckUtils.isEmpty(response))
                return;

            overviewEntity = JsonParser.getInstance().fromJson(response,DirectProductOverviewEntity.class);
            // A null parse result swaps the list for the empty view. Otherwise the list is shown
            // and its photo items are cleared before they are refilled.
            if(overviewEntity == null){
                emptyView.setVisibility(View.VISIBLE);
                overviewRecycler.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.GONE);
                overviewRecycler.setVisibility(View.VISIBLE);
                overviewRecycler.requestFocusFromTouch();
                overviewAdapter.clear();

                //概览
                if(CheckUtils.isNotEmpty(overviewEntity.getPhotos()))
                    overviewAdapter.addData(overviewEntity.getPhotos());

                //服务
                List<AdsBean> service = overviewEntity.getBottom1_photos();
                // Each footer section below follows the same rule: a non-empty list shows its view
                // and hands the data to its adapter, while an empty or null list hides the view.
                if(CheckUtils.isNotEmpty(service)){
                    footerServiceRecycler.setVisibility(View.VISIBLE);
                    footerServiceAdapter.addData(service);
                }else{
                    footerServiceRecycler.setVisibility(View.GONE);
                }
                //广告
                List<AdsBean> adv = overviewEntity.getBottom2_photos();
                if(CheckUtils.isNotEmpty(adv)){
                    footerAdvRecycler.setVisibility(View.VISIBLE);
                    footerAdvAdapter.addData(adv);
                }else{
                    footerAdvRecycler.setVisibility(View.GONE);
                }

                //升级推荐
                List<DirectProductOverviewEntity.SkuGroupListBean> upgradList = overviewEntity.getSku_group_list();
                if(CheckUtils.isNotEmpty(upgradList)){
                    upgradeLayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = upgradeLayout.getLayoutParams();
                    // The upgrade frame's height is sized from the item count: 116dp per item plus
                    // 30dp for each gap, counting both ends. For example, 2 items give 116*2 +
                    // 30*3 = 322dp, and each of the two terms is converted to pixels separately.
                    params.height= DensityUtils.dip2px(getActivity(),116)*upgradList.size() + DensityUtils.dip2px(getActivity(),30*(upgradList.size()+1));
                    upgradeLayout.setLayoutParams(params);
                    upgradeText.setVisibility(View.VISIBLE);
                    upgradeTextEng.setVisibility(View.VISIBLE);
                    upgradeAdapter.addData(upgradList);
                }else{
                    upgradeLayout.setVisibility(View.GONE);
                    upgradeText.setVisibility(View.GONE);
                    upgradeTextEng.setVisibility(View.GONE);
                }

                //发布
                DirectProductOverviewEntity.PublishBean publishBean = overviewEntity.getPublish();
                if(publishBean !=null){
                    publishLayout.setVisibility(View.VISIBLE);
                    // Appending an empty string turns the time value into text whatever its type.
                    // The list of publish sizes then replaces the adapter's previous contents.
                    publishTimeText.setText(publishBean.getTime()+"");
                    publishAddrText.setText(publishBean.getAddr());

                    List<String> list = publishBean.getSize();
                    publishAdapter.clear();
                    publishAdapter.addData(list);
                }else{
                    publishLayout.setVisibility(View.GONE);

                }

                //相关案例
                List<DirectCaseListEntity.CasesBean> caseBeans = overviewEntity.getCase_list();
                // The cases replace the case adapter's content, and the case block is shown only
                // when the list is non-empty.
                if(CheckUtils.isNotEmpty(caseBeans)){
                    caseLayout.setVisibility(View.VISIBLE);
                    caseAdapter.clear();
                    caseAdapter.addData(caseBeans);
                }else{
                    caseLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View getScrollableView() {
        // Hands the main list to the base fragment as this page's scrollable view.
        return overviewRecycler;
    }

    public void refreshData() {

    }

    public void loadTypeface(){
        // Reads the bold font from the app assets. This needs an attached activity, which is why
        // it is called only from createView.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/source_sans_pro_bold.otf");
    }


}
