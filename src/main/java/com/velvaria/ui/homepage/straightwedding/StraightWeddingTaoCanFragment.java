/*
 * Shows either a shop's packages or its cases in a grid, chosen by an int type, and opens a web
 * detail page for the tapped item. newInstance stores the two lists and the type both in fields
 * and in the arguments Bundle. initView then reads them back from the arguments, so the Bundle
 * values are the ones used. Type 0 binds the package list and type 1 the case list, each with its
 * own tag string passed to the shared adapter. Any other type leaves the grid without an adapter
 * or click handler.
 */
package com.velvaria.ui.homepage.straightwedding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.velvaria.R;
import com.velvaria.adapter.StraightWeddingCaseAdapter;
import com.velvaria.entity.BusinessesCases;
import com.velvaria.entity.BusinessesSets;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class StraightWeddingTaoCanFragment extends BaseFragment {

    @ViewInject(R.id.taocan_or_case)
    MyGridView gridView;

    private View rootView;
    /**
     * Fixed value passed as the shop id to the adapter in both branches.
     */
    private final String shopId = "0";
    /**
     * Tag strings handed to the adapter with the list: taoCanTag goes with setList and caseTag
     * with caseList.
     */
    private final String taoCanTag = "TaoCan";
    private final String caseTag = "Case";
    private int type;
    /**
     * Values of type: SETS_TYPE selects setList and CASE_TYPE selects caseList.
     */
    private final int SETS_TYPE = 0;
    private final int CASE_TYPE = 1;
    private StraightWeddingCaseAdapter adapter;

    ArrayList<BusinessesSets> setList;
    ArrayList<BusinessesCases> caseList;

    public void setType(int type) {
        this.type = type;
    }

    public void setSetList(ArrayList<BusinessesSets> setList) {
        this.setList = setList;
    }

    public void setCaseList(ArrayList<BusinessesCases> caseList) {
        this.caseList = caseList;
    }

    /**
     * Sets the fields and keeps the same values in the arguments Bundle, from which initView reads
     * them again, so a fragment re-created by the system keeps its type and lists.
     */
    public static StraightWeddingTaoCanFragment newInstance(ArrayList<BusinessesSets> setList,
                                                            ArrayList<BusinessesCases> caseList,
                                                            int type) {
        StraightWeddingTaoCanFragment tempFragment = new StraightWeddingTaoCanFragment();
        tempFragment.setSetList(setList);
        tempFragment.setCaseList(caseList);
        tempFragment.setType(type);
        Bundle args = new Bundle();
        args.putSerializable("setList", setList);
        args.putSerializable("caseList", caseList);
        args.putInt("type", type);
        tempFragment.setArguments(args);
        return tempFragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.straightwedding_home_taocan_layout, null);
        ViewUtils.inject(this, rootView);
        // Needs the arguments that newInstance sets, because getArguments() returning null here
        // would throw. Values set through the setters alone are overwritten by the Bundle values.
        type = getArguments().getInt("type");
        setList = (ArrayList<BusinessesSets>) getArguments().getSerializable("setList");
        caseList = (ArrayList<BusinessesCases>) getArguments().getSerializable("caseList");
        if (type == SETS_TYPE) {
            // Only setList is passed and the case slot is null.
            adapter = new StraightWeddingCaseAdapter(getActivity(), shopId,
                    setList, null, taoCanTag);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bdl = new Bundle();
                    // Grid position i indexes setList directly. The url and title go to the detail
                    // activity under the keys url and tiTle.
                    bdl.putSerializable("url", setList.get(i).getUrl());
                    bdl.putSerializable("tiTle", setList.get(i).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class, bdl);
                }
            });
        } else if (type == CASE_TYPE) {
            // Mirror of the package branch: only caseList is passed and the set slot is null.
            adapter = new StraightWeddingCaseAdapter(getActivity(), shopId,
                    null, caseList, caseTag);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bdl = new Bundle();
                    // Same hand-off as the package branch, reading from caseList at position i.
                    bdl.putSerializable("url", caseList.get(i).getUrl());
                    bdl.putSerializable("tiTle",caseList.get(i).getTitle());
                    openActivity(WeddingProductWebDetailActivity.class,bdl);
                }
            });
        }
        return rootView;
    }

    @Override
    public void initData() {

    }


}
