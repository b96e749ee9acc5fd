/*
 * Shows a list of businesses for one category in the current city, requesting them from the shop
 * search endpoint and rendering the answer in a recycler view with a footer. The content view is
 * built once, which reads the category and city, sets up the list and handler, and starts the
 * first load. loadData shows a loading dialog and sends the request, whose reply reaches
 * handleResult through the handler under loadMessageId. handleResult parses the reply, fills the
 * adapter, and routes item clicks either to a shop or, for the footer, to the wedding list screen.
 * A city change seen when the fragment becomes visible triggers a reload.
 */
package com.velvaria.ui.hotel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.hotel.BusinessListEntity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import app.list.base.BaseRecyclerAdapter;
import com.velvaria.ui.hotel.adapter.BusinessFilterListRecycleAdapter;
import com.velvaria.ui.shopwedding.WeddingListActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.widget.DividerItemDecoration;
import com.velvaria.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class BussinessHomeListFragment extends BaseNewFragment {

  View contentView = null;
  RecyclerView recyclerView;
  /**
   * Returned by the touch listener. While true, every touch on the list is consumed and the list
   * does not scroll.
   */
  private boolean touchBlocked = false;
  BusinessFilterListRecycleAdapter adapter;
  private Context context;

  private ActivityHandler handler = null;
  private final int loadMessageId = 0x60009;

  private int categoryId;

  private BusinessListEntity businessList;
  RelativeLayout rootLayout;
  View emptyView;

  /**
   * When true, handleResult clears the adapter before adding shops instead of appending to it.
   */
  private boolean needRefresh = true;

  private RelativeLayout bottomMoreView;    //recycle loadmore view
  /**
   * The city the current data was loaded for. It is compared with the location's city to decide
   * whether a reload is due.
   */
  private String cityId = "";


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // The contentView check skips the reload until the view and handler exist, since loadData
      // needs the recycler view and the handler.
      if (contentView != null && !ScreenUtils.getLocation().getCity_id().equals(cityId)) {
        cityId = ScreenUtils.getLocation().getCity_id();
        reload();
      }
    }
  }

  @Override
  public View onCreateContentView(LayoutInflater inflater) {
    context = getActivity();
    // The inflated view is cached across view recreations. It is removed from its old parent so
    // the same view can be attached again without an already-has-parent error.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_common_recycler, null);
      loadArguments();
      initViews(contentView);
      initHandler();
      loadData();
    } else {
      if (contentView.getParent() != null) {
        ((ViewGroup) contentView.getParent()).removeView(contentView);
      }
    }
    return contentView;
  }


  private void initHandler() {
    handler = new ActivityHandler(getActivity()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case loadMessageId:
            handleResult((String) msg.obj);
            break;
          default:
            break;
        }
      }
    };
  }

  /**
   * The category id travels in the arguments under cat_id, which loadArguments reads when the
   * content view is first built.
   */
  public static BussinessHomeListFragment newInstance(int categoryID) {
    Bundle args = new Bundle();
    args.putInt("cat_id", categoryID);
    BussinessHomeListFragment fragment = new BussinessHomeListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void loadArguments() {
    if (getArguments() != null) {
      categoryId = getArguments().getInt("cat_id");
    }
    cityId = ScreenUtils.getLocation().getCity_id();
  }

  @Override
  public void onFirstVisible() {

  }

  @Override
  public void onLazyLoad() {
  }

  private void initViews(View v) {
    rootLayout = (RelativeLayout) v.findViewById(R.id.re_layout);
    recyclerView = (RecyclerView) v.findViewById(R.id.v_scroll);
    emptyView = v.findViewById(R.id.emptry_img_layout);
    rootLayout.setBackgroundResource(R.color.color_f7f7f7);

    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    try {
      recyclerView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return touchBlocked;
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
    adapter = new BusinessFilterListRecycleAdapter(getActivity());


    /**** 初始化 home more View
     */
    bottomMoreView = (RelativeLayout) LayoutInflater.from(getActivity())
        .inflate(R.layout.inclue_home_bottom_more, null);
    bottomMoreView.setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));


    // The footer sits after the shops, so its adapter position equals the shop count, which the
    // click handler relies on.
    adapter.addFooterView(bottomMoreView);

    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);

    DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(), 1);

    dividerDecoration.setDrawEdges(true);
    dividerDecoration.setDividerSpacing(DensityUtils.dpToPx(getActivity(), 10.0F));

    recyclerView.addItemDecoration(dividerDecoration);


    recyclerView.setAdapter(adapter);


  }

  @Override
  public View getScrollableView() {
    return recyclerView;
  }



  public void reload() {
    loadData();
    needRefresh = true;
  }

  private void loadData() {
    LoadingDialogManager.getInstance().show(getActivity(), getString(R.string.tips_loadind));
    recyclerView.setVisibility(View.GONE);
    Map params = new HashMap();
    params.put("city_id", cityId);
    params.put("cat_id", categoryId);
    // The handler and loadMessageId are passed so the reply reaches handleResult. The last string
    // is the tag that cancelRequests uses.
    ApiClient.request(params, "shop/shop-search", 0, handler, loadMessageId, "HOTEL_HOME_BUSINESS_RECOMEND", false);

  }

  private void handleResult(String msg) {

    if (recyclerView != null) {
      recyclerView.setVisibility(View.GONE);
    }
    if (emptyView != null) {
      recyclerView.setVisibility(View.GONE);
    }

    try {

      // A null parse result shows the empty view. A parse exception does the same in the catch
      // block, and the loading dialog is dismissed on each path.
      businessList = JsonParser.getInstance().parse(msg, BusinessListEntity.class);
      if (businessList != null) {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);


        if (needRefresh) {
          adapter.clear();
        }
        adapter.addData(businessList.getShops());


        // The listener is replaced on every result and reads businessList, so clicks use the
        // latest parsed list.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {


            // A position equal to the shop count is the footer. For a 5-shop list, positions 0 to
            // 4 open that shop and position 5 opens the wedding list.
            if (businessList.getShops().size() != position) {
              ShopNavigator.openShop(context, businessList.getShops().get(position).getShop_info().getShop_id());
            } else {
              // Category 9 opens the wedding list with no extras. Any other category passes its id
              // as the string extra edition.
              if (9 == categoryId) {
                startActivity(WeddingListActivity.class);
              } else {
                Bundle bundle = new Bundle();
                bundle.putString("edition", categoryId + "");
                startActivity(WeddingListActivity.class, bundle);
              }


            }


          }
        });


      } else {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
      }


      LoadingDialogManager.getInstance().dismiss();
    } catch (Exception e) {
      e.printStackTrace();
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      LoadingDialogManager.getInstance().dismiss();
    }
  }


  @Override
  public void cancelRequests() {
    ApiClient.cancel("HOTEL_HOME_BUSINESS_RECOMEND");
  }
}
