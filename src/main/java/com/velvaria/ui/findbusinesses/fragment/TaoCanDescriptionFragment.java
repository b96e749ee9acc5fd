/*
 * Fills the parameter tab of a package detail page. The product id arrives in the arguments,
 * createView inflates the layout and keeps its four views, and loadData asks ShopRepository for
 * the product's parameter details. A successful reply is drawn by render, which rebuilds the rows
 * each time, and a failed one leaves the page as it was. onDestroyView cancels the request by
 * name.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.DescriptionBean;
import com.velvaria.ui.BaseFragment2;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.core.util.StringUtils;
import app.http.HttpCallback;
import app.shop.api.ShopRepository;

/**
 * 套餐参数: the second tab of ShopsHomeTaoCanDetailActivity. It asks for the product's parameter
 * details and shows each parameter as a "name  value" row under the description; with none it shows
 * the empty text. The scroll view is the tab's scrolling view for the collapsing header.
 */
public class TaoCanDescriptionFragment extends BaseFragment2 {
    /**
     * Empty until createView copies it from the arguments.
     */
    private String productId = "";
    private ScrollView scrollView;
    private TextView descText;
    private LinearLayout paramsLayout;
    private TextView emptyText;

    /**
     * The key "productId" is the one read in createView.
     */
    public static TaoCanDescriptionFragment newInstance(String productId) {
        Bundle args = new Bundle();
        args.putString("productId", productId);
        TaoCanDescriptionFragment fragment = new TaoCanDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
        }
        View view = inflater.inflate(R.layout.fragment_taocan_description, null);
        scrollView = (ScrollView) view.findViewById(R.id.description_scroll);
        descText = (TextView) view.findViewById(R.id.description_text);
        paramsLayout = (LinearLayout) view.findViewById(R.id.description_params);
        emptyText = (TextView) view.findViewById(R.id.description_empty);
        return view;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    public void loadData() {
        super.loadData();
        ShopRepository.getInstance(getActivity()).getProductParamDetails(productId,
                new HttpCallback<MJBaseHttpResult<DescriptionBean.DataBean>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<DescriptionBean.DataBean> result, String path) {
                        // Draws only on error code 0 and while the fragment is still attached,
                        // since render touches its views and getActivity(); a reply that arrives
                        // after detach is dropped.
                        if (result != null && result.getError() == 0 && isAdded()) {
                            render(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    private void render(DescriptionBean.DataBean data) {
        // Cleared first, so a second reply replaces the rows instead of adding to them.
        paramsLayout.removeAllViews();
        // A null bean or an empty description hides the description text.
        boolean hasDesc = data != null && StringUtils.isNotEmpty(data.getDesc());
        descText.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
        if (hasDesc) {
            descText.setText(data.getDesc());
        }
        if (data != null && data.getParams() != null) {
            for (DescriptionBean.ParamsBean param : data.getParams()) {
                // Inflated against paramsLayout without attaching it, so the row gets LinearLayout
                // params from its root attributes; addView then attaches it.
                View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_taocan_description_param, paramsLayout, false);
                ((TextView) row.findViewById(R.id.param_name)).setText(param.getName());
                ((TextView) row.findViewById(R.id.param_value)).setText(param.getValue());
                paramsLayout.addView(row);
            }
        }
        // Example: no description and two params give two rows and hide the empty text, while no
        // description and a null or empty params list show it.
        emptyText.setVisibility(!hasDesc && paramsLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Asks the repository to drop requests named getProductParamDetails before the views are
        // released.
        ShopRepository.getInstance(getActivity()).cancelRequests("getProductParamDetails");
        super.onDestroyView();
    }
}
