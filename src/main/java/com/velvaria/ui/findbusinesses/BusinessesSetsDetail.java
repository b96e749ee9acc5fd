/*
 * Shows one product's detail screen, filled from a request keyed by the "setsId" extra and
 * AppConfig.catId. onPreOnCreate hides the scroll view behind a loading dialog and starts
 * loadDetail. The main-looper handler stores the delivered task in detailTask and, on success with
 * a detail present, calls showDetail, which reads every value from that field. Tapping an item in
 * the other-products grid reloads this same screen with that item's product id rather than opening
 * a new one. onResume repeats the load for the original extra while AppConfig.refreshSetsDetail is
 * set, which BusinessesSetsList sets before opening this screen.
 */
package com.velvaria.ui.findbusinesses;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.adapter.OtherProductAdapter;
import com.velvaria.entity.OtherProduct;
import com.velvaria.entity.task.HttpBusinessesSetsDetailTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 商家产品
 *
 */
@ContentView(R.layout.businesses_sets_detail)
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class BusinessesSetsDetail extends BaseActivity {

    @ViewInject(R.id.businesses_sets_detail_scrol)
    ScrollView detailScroll;
    @ViewInject(R.id.businesses_sets_detail_heard_img)
    ImageView headerImage;
    @ViewInject(R.id.businesses_sets_detail_logo)
    ImageView logoImage;
    @ViewInject(R.id.businesses_sets_detail_team_logo)
    ImageView teamLogo;
    @ViewInject(R.id.businesses_sets_detail_title)
    TextView titleText;
    @ViewInject(R.id.businesses_sets_detail_price)
    TextView priceText;
    @ViewInject(R.id.businesses_sets_gone)
    TextView goneText;
    @ViewInject(R.id.businesses_sets_detail_team_title)
    TextView teamTitle;
    @ViewInject(R.id.businesses_sets_detail_emcee)
    TextView emceeLabel;
    @ViewInject(R.id.businesses_sets_detail_emcee_content)
    TextView emceeContent;
    @ViewInject(R.id.businesses_sets_detail_dressing)
    TextView dressingLabel;
    @ViewInject(R.id.businesses_sets_detail_dressing_content)
    TextView dressingContent;
    @ViewInject(R.id.businesses_sets_detail_team_more)
    TextView teamMore;
    @ViewInject(R.id.businesses_sets_detail_more)
    TextView moreButton;
    @ViewInject(R.id.businesses_sets_detail_grideview)
    MyGridView productGrid;
    @ViewInject(R.id.businesses_sets_detail_praise)
    TextView praiseText;
    @ViewInject(R.id.businesses_sets_detail_comment)
    TextView commentText;
    @ViewInject(R.id.businesses_sets_of_list)
    RelativeLayout listLayout;
    @ViewInject(R.id.businesses_sets_of)
    LinearLayout setsLayout;
    @ViewInject(R.id.businesses_sets_of_1)
    LinearLayout firstLayout;
    @ViewInject(R.id.businesses_sets_of_2)
    LinearLayout secondLayout;
    
    
    
    /**
     * Holds the task from the latest response; it stays null until the first message arrives, so
     * showDetail may only run after the handler has assigned it.
     */
    private HttpBusinessesSetsDetailTask detailTask;
    private OtherProductAdapter adapter;
    /**
     * Backing list for the grid, which item clicks index into. showDetail points it at the
     * response's own list and hands that same list to the adapter, so positions and items stay
     * aligned.
     */
    private ArrayList<OtherProduct> otherProducts = new ArrayList<OtherProduct>();
    private String setsId;

    /**
     * Dispatches by view id. The team link passes the setsId field, which is set only from the
     * launching extra, so grid taps do not change what it sends.
     */
    @OnClick({R.id.businesses_sets_detail_back,R.id.businesses_sets_detail_more,R.id.businesses_sets_detail_team_more})
    public void onclick(View v) {
        switch (v.getId()) {
        case R.id.businesses_sets_detail_back:// 返回
            finish();
            break;
            
        case R.id.businesses_sets_detail_team_more:// 服务团队
            Bundle bundle = new Bundle();
            bundle.putString("setsDetail_setOfDetail", setsId);   
            openActivity(BusinessesSetOfDetail.class,bundle);
            break;
        
        case R.id.businesses_sets_detail_more:// 其他产品列表
            // Opens the list screen with no extras; that screen picks its shop from
            // AppConfig.shopId.
            openActivity(BusinessesSetsList.class);
            break;

        default:
            break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.velvaria.ui.BaseActivity#onPreOnCreate(android.os.Bundle)
     */
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The dialog is dismissed by the handler in loadDetail, or by its catch block if the
        // request throws.
        LoadingDialogManager.getInstance().show(this, "正在加载中...");
        // Stays hidden until showDetail runs, so a failed or detail-less response leaves the
        // content invisible.
        detailScroll.setVisibility(View.GONE);
        // The launching intent must carry extras with "setsId", otherwise getExtras() returns null
        // here.
        setsId = getIntent().getExtras().getString("setsId");
        adapter = new OtherProductAdapter(this);
        productGrid.setAdapter(adapter);

        productGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                      VdsAgent.onItemClick(this, parent, view, position, id);
                      LoadingDialogManager.getInstance().show(BusinessesSetsDetail.this, "正在加载中...");
                      // The position indexes otherProducts, which is the list showDetail last
                      // passed to the adapter.
                      loadDetail(otherProducts.get(position).getProduct_id());

            }
        });

        loadDetail(setsId);
    }
    

	@Override
	protected void onResume() {
		// The flag is a static in AppConfig, so it outlives this screen. Because it reloads from
		// the extra, resuming returns to the first product opened, even after grid taps.
		if (AppConfig.refreshSetsDetail) {
			setsId = getIntent().getExtras().getString("setsId");
			loadDetail(setsId);
		}
		super.onResume();
	}

    /**
     * 加载数据
     */
    private void loadDetail(String setsId) {

        // A fresh task is built on each call. The handler runs on the main looper, so all view
        // updates happen on the UI thread.
        HttpBusinessesSetsDetailTask detaiTask = new HttpBusinessesSetsDetailTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                detailTask = (HttpBusinessesSetsDetailTask) msg.obj;
                // A result of 0 updates the screen, -1 is ignored silently, and any other value
                // shows a network toast.
                switch (detailTask.isDataExist()) {
                case 0:// 成功
                    // Cleared and handed to the grid first, so a response without detail leaves
                    // the grid empty rather than showing items this list no longer holds.
                    otherProducts.clear();
                    adapter.updateList(otherProducts);
                    adapter.notifyDataSetChanged();
                    if (StringUtils2.isNotEmpty(detailTask.getSetsDetail())) {
                        showDetail();
                    }
                    LoadingDialogManager.getInstance().dismiss();
                    break;
                case -1:
                    
                    break;
                default:
                    ToastUtils.show("网络异常！",1);
                    break;
                }
            }

        }, 2);

        try {
            // Sends cat_id from AppConfig.catId and product_id from the argument, not from the
            // field. The catch dismisses the dialog so it does not stay up when sending throws.
            detaiTask.sendRequest("shop-productdetail.html", 2, 
                    new String[] {  "cat_id","product_id" }, new Object[] { AppConfig.catId,setsId }, null);
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
            ToastUtils.show("网络异常！",1);
        }

    }

    /**
     * 显示Detail
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showDetail() {
        detailScroll.setVisibility(View.VISIBLE);
        // Jumps back to the top so a reload triggered from the grid starts at the header image.
        detailScroll.fullScroll(ScrollView.FOCUS_UP);
        
        ImageLoader2.displayImage(ToastUtils.getDisplayOptions(0), headerImage, detailTask.getSetsDetail().getPhoto(), null);
        ImageLoader2.displayImage(ToastUtils.getLogoDisplayOptions(100), logoImage, detailTask.getSetsDetail().getShoplogo(), null);
        // Picks the team icon by an exact match on Tyname. A value matching none of these branches
        // leaves whatever background the view already had.
        if (detailTask.getSetsDetail().getTyname().equals("服装造型")|| detailTask.getSetsDetail().getTyname().equals("婚礼布置")) {
        	teamLogo.setBackground(getResources().getDrawable(R.drawable.shangjia02));
		}else if (detailTask.getSetsDetail().getTyname().equals("拍摄照片")|| detailTask.getSetsDetail().getTyname().equals("道具及灯光")) {
			teamLogo.setBackground(getResources().getDrawable(R.drawable.shangjia03));
		}else if (detailTask.getSetsDetail().getTyname().equals("服务团队")) {
			teamLogo.setBackground(getResources().getDrawable(R.drawable.shangjia01));
		}else if (detailTask.getSetsDetail().getTyname().equals("附赠产品")) {
			teamLogo.setBackground(getResources().getDrawable(R.drawable.shangjia05));
		}else if (detailTask.getSetsDetail().getTyname().equals("补充说明")) {
			teamLogo.setBackground(getResources().getDrawable(R.drawable.shangjia016));
		}
        
        
        titleText.setText(detailTask.getSetsDetail().getTitle());
        priceText.setText(detailTask.getSetsDetail().getPrice());
        praiseText.setText(detailTask.getSetsDetail().getViews());
        commentText.setText(detailTask.getSetsDetail().getCounts());
        teamTitle.setText(detailTask.getSetsDetail().getTyname());
        // From here on, grid clicks index this response's list rather than the one cleared in the
        // handler.
        otherProducts = detailTask.getSetsDetail().getOtherProducts();
        
        // Null, empty or a value ending in "[]" counts as no more products. Otherwise the list is
        // shown and the text hidden again.
        if (detailTask.getSetsDetail().getProductmore()==null || detailTask.getSetsDetail().getProductmore().endsWith("[]") || detailTask.getSetsDetail().getProductmore().length()==0) {
			listLayout.setVisibility(View.GONE);
			goneText.setVisibility(View.VISIBLE);
		}else {
			listLayout.setVisibility(View.VISIBLE);
			goneText.setVisibility(View.GONE);
		}
        // An empty Tyname, or the literal text "null", hides the whole sub-item block. Otherwise
        // each row shows only when its content is non-empty and not "null", and then gets both its
        // label and its content.
        if (detailTask.getSetsDetail().getTyname().length()==0||detailTask.getSetsDetail().getTyname()==null||detailTask.getSetsDetail().getTyname().equals("null")) {
			setsLayout.setVisibility(View.GONE);
		}else {
			if (detailTask.getSetsDetail().getSubonecontent()==null||detailTask.getSetsDetail().getSubonecontent().length()==0||detailTask.getSetsDetail().getSubonecontent().equals("null")) {
			    firstLayout.setVisibility(View.GONE);
			}else {
				firstLayout.setVisibility(View.VISIBLE);
				emceeLabel.setText(detailTask.getSetsDetail().getSubone());
				emceeContent.setText(detailTask.getSetsDetail().getSubonecontent());
			}
			if (detailTask.getSetsDetail().getSubtwocontent()==null||detailTask.getSetsDetail().getSubtwocontent().length()==0||detailTask.getSetsDetail().getSubtwocontent().equals("null")) {
				 secondLayout.setVisibility(View.GONE);
			}else {
				secondLayout.setVisibility(View.VISIBLE);
				dressingLabel.setText(detailTask.getSetsDetail().getSubtwo());
				dressingContent.setText(detailTask.getSetsDetail().getSubtwocontent());
			}
		}
        // Runs after the Productmore check, so an empty list hides the grid even when Productmore
        // suggested more products.
        if (otherProducts.size()==0) {
			listLayout.setVisibility(View.GONE);
		}
        // Shows the more button only above four items: 5 items show it and 4 hide it.
        if (otherProducts.size()>4) {
			moreButton.setVisibility(View.VISIBLE);
		}else {
			moreButton.setVisibility(View.GONE);
		}
        // Gives the adapter the list that clicks will index.
        adapter.updateList(otherProducts);
        adapter.notifyDataSetChanged();
        

    }

   

    /*
     * (non-Javadoc)
     * 
     * @see com.velvaria.ui.BaseActivity#releaseMemory()
     */
    @Override
    public void releaseMemory() {
        
    }

}
