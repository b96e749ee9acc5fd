/*
 * Shows one product's summary inside a host screen. The product id arrives in the fragment
 * arguments, and createContentView builds the views once and sends a single summary request. The
 * response comes back through messageHandler into bindData, which parses the JSON into a
 * DirectProductOverviewEntity and fills the main photo list and a footer view. The footer holds
 * the service and advert lists, the upgrade series, the publish block and the case list, and
 * bindData hides each section whose data is empty. Tapping an upgrade group opens its first SKU
 * and may report a tracking event to the host activity.
 */
package app.direct.product;

import androidx.collection.ArrayMap;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectProductOverviewEntity;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;
import com.velvaria.ui.lexidirect.adapter.CaseListRecycleAdapter;
import com.velvaria.ui.lexidirect.adapter.DirectPriductPublishRecyclerAdapter;
import com.velvaria.ui.lexidirect.adapter.product.DirectProductOverViewBottomRecycleViewAdapater;
import com.velvaria.ui.lexidirect.adapter.product.DirectProductOverViewRecycleViewAdapater;
import com.velvaria.ui.lexidirect.adapter.product.DirectProductUpgradeAdapter;

import app.core.net.HttpRequest;
import com.velvaria.ui.BaseFragment2;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import com.velvaria.utils.json.JsonParser;

import java.util.List;

public class DirectProductOverviewFragment extends BaseFragment2 {


    /**
     * Message codes handed to the request helper and handled in messageHandler; the photos
     * fragment uses the same two values.
     */
    public static final int MSG_REQUEST_FAIL = 0x100000 + 1;
    public static final int MSG_REQUEST_SUCCESS = 0x100000 + 2;
    private View rootView = null;
    private RecyclerView recycleView;
    /**
     * Set by readArguments; when it stays empty, requestSummary shows the empty view and sends
     * nothing.
     */
    private String productId = "";
    private String productName = "";
    private View emptyView;
    private DirectProductOverViewRecycleViewAdapater myRecycleViewAdapter;

    private View footView;
    private CaseListRecycleAdapter mCaseListRecycleAdapter = null;
    private RecyclerView caseListRecycleView;
    /**
     * Bold font loaded in loadTypeface and applied to tvCaseTitleEng and tv_footer_up_eng inside
     * initFooterView, so it has to be loaded before that call.
     */
    public Typeface fontType;


    private TextView publish_addr_view, publish_time;
    private RecyclerView publish_size_view;
    private DirectPriductPublishRecyclerAdapter publishRecycleViewAdapter;

    /**
     * Values are stored under the keys "prodcut_id" and "productName"; readArguments reads the
     * same keys, so renaming one side alone loses the value.
     */
    public static DirectProductOverviewFragment newInstance(String productId, String productName) {
        Bundle args = new Bundle();
        args.putString("prodcut_id", productId);
        args.putString("productName", productName);
        DirectProductOverviewFragment fragment = new DirectProductOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * A non-null entity replaces the main photo list and the publish and case lists, while the
     * service, advert and upgrade adapters only receive addData. Any exception is printed and
     * swallowed, so a failure midway leaves the sections above it bound and those below unchanged.
     */
    private void bindData(String result) {
        try {
            if (StringUtils.isEmpty(result)) {
                return;
            }
             overviewEntity = JsonParser.getInstance().fromJson(result, DirectProductOverviewEntity.class);
            if (overviewEntity == null) {
                emptyView.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            recycleView.requestFocusFromTouch();
            // Cleared first so a second bind replaces the photos rather than appending them.
            myRecycleViewAdapter.clear();
            if (StringUtils.isNotEmpty(overviewEntity.getPhotos())) {
                myRecycleViewAdapter.addData(overviewEntity.getPhotos());
            }

            List<AdsBean> bottom1Photos = overviewEntity.getBottom1_photos();
            if (StringUtils.isNotEmpty(bottom1Photos)) {
                serviceRecycleView.setVisibility(View.VISIBLE);
                serviceRecycleAdapter.addData(bottom1Photos);
            } else {
                serviceRecycleView.setVisibility(View.GONE);
            }

            List<AdsBean> bottom2Photos = overviewEntity.getBottom2_photos();
            if (StringUtils.isNotEmpty(bottom2Photos)) {
                advRecycleView.setVisibility(View.VISIBLE);
                advRecycleAdapter.addData(bottom2Photos);
            } else {
                advRecycleView.setVisibility(View.GONE);
            }

            List<DirectProductOverviewEntity.SkuGroupListBean> skuGroupList = overviewEntity.getSku_group_list();
            if (StringUtils.isNotEmpty(skuGroupList)) {
                footUpgrate.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = footUpgrate.getLayoutParams();
                // The frame height is set by hand: 116 dp per group plus 30 dp for each of size +
                // 1 gaps, each converted to pixels separately. With 3 groups that is 3 × 116 dp +
                // 4 × 30 dp = 468 dp.
                int px = ScreenUtils.dip2px(getActivity(), 116f);
                int size = skuGroupList.size();
                int dpPadding = ScreenUtils.dip2px(getActivity(),(size+1) *30);
                layoutParams.height = size * px + dpPadding;
                footUpgrate.setLayoutParams(layoutParams);
                tv_footer_up.setVisibility(View.VISIBLE);
                tv_footer_up_eng.setVisibility(View.VISIBLE);
                upgradeAdapter.addData(skuGroupList);
            } else {
                footUpgrate.setVisibility(View.GONE);
                tv_footer_up.setVisibility(View.GONE);
                tv_footer_up_eng.setVisibility(View.GONE);
            }

            DirectProductOverviewEntity.PublishBean publish = overviewEntity.getPublish();
            if (publish != null) {
                ll_publish.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the time into text whatever its type, and a null
                // reference prints as "null".
                publish_time.setText(publish.getTime() + "");
                publish_addr_view.setText(publish.getAddr());
                List<String> mPublishList = publish.getSize();
                // Cleared before adding so the size list holds only this response's entries.
                publishRecycleViewAdapter.clear();
                publishRecycleViewAdapter.addData(mPublishList);
            } else {
                ll_publish.setVisibility(View.GONE);
            }

            List<DirectCaseListEntity.CasesBean> caseList = overviewEntity.getCase_list();
             if(StringUtils.isNotEmpty(caseList)){
                ll_case_list.setVisibility(View.VISIBLE);
                mCaseListRecycleAdapter.clear();
                mCaseListRecycleAdapter.addData(caseList);
            }else{
                ll_case_list.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once from createContentView, after readArguments has set productId. The request is
     * given messageHandler and both message codes, and handleMessage routes the outcome into
     * bindData.
     */
    private void requestSummary() {
        if (StringUtils.isEmpty(productId)) {
            emptyView.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            return;
        }
        ArrayMap params = new ArrayMap<>();
        params.put("product_id", productId);
        HttpRequest.requestDataHasError(params, "product/detail/summary", 0, messageHandler, MSG_REQUEST_SUCCESS, MSG_REQUEST_FAIL, "productovervier", false);

    }

    private ActivityHandler messageHandler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            // Success hands msg.obj as text to bindData. Failure passes an empty string, which
            // bindData returns on at once, so the screen keeps its current state and shows no
            // error.
            switch (msg.what) {
                case MSG_REQUEST_FAIL:
                    bindData("");
                    break;
                case MSG_REQUEST_SUCCESS:
                    bindData(msg.obj.toString());
                    break;
            }
        }
    ;
    };
    /**
     * Container of the upgrade list; bindData sets its height explicitly from the group count.
     */
    private FrameLayout footUpgrate;
    private RecyclerView footUpgrateRecycler;
    private TextView tv_footer_up_eng;

    /**
     * Both reads default to empty, so a missing bundle or key leaves productId and productName as
     * empty strings.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("prodcut_id", "");
            productName = bundle.getString("productName", "");
        }
    }

    /**
     * Sets up the main list and attaches the footer, then configures the footer's lists. Those
     * lists are fields assigned in initFooterView, so that call must stay ahead of them.
     */
    public void initViews(View view) {
        recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        emptyView = view.findViewById(R.id.empty_view);
        recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setItemPrefetchEnabled(false);
        recycleView.setLayoutManager(linearLayoutManager);
        myRecycleViewAdapter = new DirectProductOverViewRecycleViewAdapater();
        recycleView.setAdapter(myRecycleViewAdapter);


        // Inflated with no parent so the adapter can host it as its footer. Calling removeFooter
        // first keeps the adapter at a single footer if this runs again.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_direct_product_overview_footer, null);
        initFooterView(footView);
        myRecycleViewAdapter.removeFooter();
        myRecycleViewAdapter.addFooterView(footView);

        // 初始化底部的服务等

        LinearLayoutManager monthLinearLayout = new LinearLayoutManager(getContext());
        serviceRecycleView.setLayoutManager(monthLinearLayout);
        serviceRecycleAdapter = new DirectProductOverViewBottomRecycleViewAdapater();
        serviceRecycleView.setAdapter(serviceRecycleAdapter);

        LinearLayoutManager advLinearLayout = new LinearLayoutManager(getContext());
        advRecycleView.setLayoutManager(advLinearLayout);
        advRecycleAdapter = new DirectProductOverViewBottomRecycleViewAdapater();
        advRecycleView.setAdapter(advRecycleAdapter);

        LinearLayoutManager linearLayoutManagerUp = new LinearLayoutManager(getActivity());
        linearLayoutManagerUp.setOrientation(LinearLayoutManager.VERTICAL);
        footUpgrateRecycler.setLayoutManager(linearLayoutManagerUp);
        upgradeAdapter = new DirectProductUpgradeAdapter();
        footUpgrateRecycler.setAdapter(upgradeAdapter);
        // Item clicks go to onSkuItemClick with the tapped position.
        upgradeAdapter.setOnItemClickListener(this::onSkuItemClick);

    }

    /**
     * Last parsed summary; written by bindData and read only there.
     */
    private DirectProductOverviewEntity overviewEntity = null;
    private DirectProductOverViewBottomRecycleViewAdapater serviceRecycleAdapter,advRecycleAdapter;


    private RecyclerView serviceRecycleView, advRecycleView;
    private DirectProductUpgradeAdapter upgradeAdapter;

    /**
     * position indexes upgradeAdapter's data. The first SKU of the group is the one opened; a
     * group without SKUs opens nothing.
     */
    private void onSkuItemClick(View v, int position) {
        DirectProductOverviewEntity.SkuGroupListBean skuGroupItem = upgradeAdapter.getData().get(position);
        String originTitle = "婚庆详情-概述列表";
        if (StringUtils.isListEmpty(skuGroupItem.getSkuList())) {
            return;
        }
        // Only the first SKU of the group is used, and its id together with the fragment's
        // productId chooses the page opened.
        DirectProductOverviewEntity.SkuGroupListBean.SkuListBean skuItem = skuGroupItem.getSkuList().get(0);
        String skuId = skuItem.getSkuId();
        JumpRouter.openDirectThemeSemiCustom(getActivity(),productId,skuId,originTitle);
        // The tracking event is sent only when the host is DirectProductDetailActivity; on other
        // hosts the page still opens without it.
        if(getActivity() instanceof  DirectProductDetailActivity){
            DirectProductDetailActivity activity = (DirectProductDetailActivity) getActivity();
            activity.trackEventWithSku("婚庆详情-升级系列","","",skuGroupItem);
        }

    }

    /**
     * Finds every footer widget, including the service, advert and upgrade lists that initViews
     * configures after this call. Builds the publish list vertically and the case list
     * horizontally, and gives the case adapter its tracking parameter.
     */
    private void initFooterView(View view) {
        publish_addr_view = view.findViewById(R.id.tv_publish_addr);
        publish_size_view = view.findViewById(R.id.recycler_publish_eng);
        ll_publish = view.findViewById(R.id.ll_publish);
        publish_time = view.findViewById(R.id.tv_publish_time);
        LinearLayoutManager publishLinearLayout = new LinearLayoutManager(getActivity());
        publishLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        publish_size_view.setLayoutManager(publishLinearLayout);
        publishRecycleViewAdapter = new DirectPriductPublishRecyclerAdapter();
        publish_size_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        publish_size_view.setAdapter(publishRecycleViewAdapter);

        ll_case_list = (LinearLayout) view.findViewById(R.id.ll_case_list);
        caseListRecycleView = (RecyclerView) view.findViewById(R.id.recycle_case_list);
        tvCaseTitleEng =view.findViewById(R.id.tvCaseTitleEng);
        tvCaseTitleEng.setTypeface(fontType);
        tv_footer_up = (TextView) view.findViewById(R.id.tv_footer_up);
        tv_footer_up_eng = (TextView) view.findViewById(R.id.tv_footer_up_eng);
        footUpgrate = (FrameLayout) view.findViewById(R.id.fl_up);
        footUpgrateRecycler = view.findViewById(R.id.recycle_upgrate);

        serviceRecycleView = (RecyclerView) view.findViewById(R.id.reclv_footer_service);
        advRecycleView = (RecyclerView) view.findViewById(R.id.reclv_footer_adv);

        tv_footer_up_eng.setTypeface(fontType);
        mCaseListRecycleAdapter = new CaseListRecycleAdapter(getActivity());
        ShenceBaseParam shenceBaseParam = new ShenceBaseParam("", "产品详情-推荐案例");
        mCaseListRecycleAdapter.setBaseParam(shenceBaseParam);
        LinearLayoutManager caseLinearLayout = new LinearLayoutManager(getActivity());
        caseLinearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        caseListRecycleView.setLayoutManager(caseLinearLayout);
        // 添加精品案例
        caseListRecycleView.setAdapter(mCaseListRecycleAdapter);
    }

    private LinearLayout ll_case_list,ll_publish;
    private TextView tv_footer_up, tvCaseTitleEng;





    /**
     * Returns the main list as this fragment's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return recycleView;
    }

    /**
     * The first call builds everything and starts the request. Later calls reuse rootView, so the
     * arguments are read and the request sent only once per fragment instance.
     */
    @Override
    public View createContentView(LayoutInflater inflater) {

        // readArguments precedes requestSummary so productId is set, and loadTypeface precedes
        // initViews so the footer titles get the font.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            readArguments();
            loadTypeface();
            initViews(rootView);
            requestSummary();
        } else {
            // The cached view is detached from its old parent so it can be attached again.
            // Only rootView is removed from that parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Loading starts in createContentView, so the visibility callbacks are left empty.
     */
    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {

    }



    @Override
    public void onInvisible() {

    }

    /**
     * Creates the typeface from the app assets on each call. It needs an attached activity, since
     * getActivity() supplies the asset manager.
     */
    public void loadTypeface() {
        String fontPath = "fonts/source_sans_pro_bold.otf";
        this.fontType = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

    }
}
