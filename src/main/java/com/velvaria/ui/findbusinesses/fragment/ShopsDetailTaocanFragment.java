/*
 * Shows a shop's package sets in a list that cannot be pulled, and opens a detail screen for the
 * tapped set. newInstance puts the shop and a comment count into the arguments, onCreate reads
 * them back, and onCreateView builds the list from shop.getSets() and wires up the tap handler.
 * The tap handler copies shop fields and the stored count into the extras for
 * ShopsHomeTaoCanDetailActivity. canScrollVertically and onFlingOver let the scrolling host ask
 * the inner list whether it can still scroll, and hand it leftover fling distance.
 */
package com.velvaria.ui.findbusinesses.fragment;
import app.util.AnalyticsUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.BusinnessDetailTaocanAdapter;
import com.velvaria.entity.BusinnessHomeDteailEntity;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.scrollableWidget.BaseScrollFragment;
import com.zenmerel.wkxannotationlib.utils.Utils;

/**
 * The shop is available only after onCreate has read it from the arguments, and onCreateView
 * relies on that.
 */
@SuppressLint("ValidFragment")
public class ShopsDetailTaocanFragment extends BaseScrollFragment {
    static final String TAG = "tag.ShopsDetailTaocanFragment";
    private ListView listView;
    private PullToRefreshListView mListView;
    private BusinnessHomeDteailEntity.ShopBean shop;
    private TextView noDate;
    /**
     * Stays 0 when the arguments lack it, and is forwarded unchanged to the detail screen.
     */
    private int countsComment = 0;

    public ShopsDetailTaocanFragment() {
    }

    /**
     * Both values go through the arguments Bundle, so the fragment can be re-created from them;
     * the shop is stored with putSerializable.
     */
    public static ShopsDetailTaocanFragment newInstance(BusinnessHomeDteailEntity.ShopBean shop, int countsComment) {
        Bundle args = new Bundle();
        args.putSerializable("shop", shop);
        args.putInt("countsComment", countsComment);
        ShopsDetailTaocanFragment fragment = new ShopsDetailTaocanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, shop stays null and countsComment keeps its default of 0.
        if (args != null) {
            shop = (BusinnessHomeDteailEntity.ShopBean) args.getSerializable("shop");
            countsComment = args.getInt("countsComment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_view, container, false);
        noDate = (TextView) root.findViewById(R.id.no_date);
        mListView = (PullToRefreshListView) root.findViewById(R.id.list_view);
        // DISABLED turns off the pull gestures, so this list only scrolls and never triggers a
        // refresh.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = mListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.bottomline));
        // The divider height is 0.1dp converted to pixels for the current screen density.
        listView.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        final BusinnessDetailTaocanAdapter businnessDetailTaocanAdapter = new BusinnessDetailTaocanAdapter(getActivity(), shop.getSets());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopsHomeTaoCanDetailActivity.class);
                Bundle bundle = new Bundle();
                // The tap position is treated as one row ahead of the sets list, so tapping
                // position 1 opens the set at index 0.
                bundle.putString("setsId", shop.getSets().get(position - 1).getProduct_id());
                bundle.putString("shop_gift", shop.getShop_gift());
                bundle.putString("order_gift", shop.getOrder_gift());
                bundle.putString("is_vip", shop.getIs_vip());
                bundle.putString("phone",shop.getPhone());
                bundle.putString("address", shop.getAddr());
                bundle.putString("shop_name", shop.getShop_name());
                bundle.putString("shop_id", shop.getShop_id());
                bundle.putInt("countsComment",countsComment);
                intent.putExtras(bundle);
                startActivity(intent);
                AnalyticsUtil.onEvent(getActivity(), "business_shopDetail_set_detail");
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });
        listView.setAdapter(businnessDetailTaocanAdapter);
        businnessDetailTaocanAdapter.notifyDataSetChanged();
        // If there are no sets, the list is hidden and the no_date text is shown instead.
        if (ValidateUtil.isNotEmptyCollection(shop.getSets())) {
            mListView.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);
        }
        return root;
    }

    @Override
    public View layout(LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    public void releaseMemory() {
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return "ListView";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    /**
     * Returns false until onCreateView has created the list.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return listView != null && listView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        // Ignores the fling until the view exists; otherwise the list scrolls y pixels over the
        // given duration, narrowed to int milliseconds.
        if (listView != null) {
            listView.smoothScrollBy(y, (int) duration);
        }
    }
}
