/*
 * Shows a count of the user's invitations, fetched again each time the fragment resumes, and a
 * button that opens the template chooser. layout builds the view and keeps the summary TextView.
 * onResume calls requestList, whose callback passes the list size, or 0 on failure, to showCount.
 */
package com.velvaria.ui.weddinginvitation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.invitation.XitieListBean;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.weddinginvitation.activity.ChooseInvitationTemplatesActivity;

import java.util.List;

import app.http.HttpCallback;
import app.invitation.service.InvitationModel;

/**
 * 我的请帖: the user's own invitations, loaded from the invitation list each time the tab shows.
 * With none, it offers to make one, which starts at the template chooser.
 */
public class InvitationFragment extends BaseFragment {

    private TextView summaryView;
    /**
     * Read from the arguments in layout; a missing argument leaves it empty.
     */
    private String positionFrom = "";

    public static InvitationFragment createInstance(String positionFrom) {
        InvitationFragment fragment = new InvitationFragment();
        Bundle args = new Bundle();
        args.putString("positionFrom", positionFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the same fragment as createInstance.
     */
    public static InvitationFragment newInstance(String positionFrom) {
        return createInstance(positionFrom);
    }

    @Override
    public View layout(LayoutInflater inflater) {
        if (getArguments() != null) {
            positionFrom = getArguments().getString("positionFrom", "");
        }
        // Inflated with no parent, so the root's layout params come from whatever hosts it.
        View view = inflater.inflate(R.layout.invitation_my_fragment, null);
        summaryView = (TextView) view.findViewById(R.id.my_invitation_summary);
        view.findViewById(R.id.my_invitation_make).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ChooseInvitationTemplatesActivity.class);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means that coming back from the chooser shows a fresh count.
        requestList();
    }

    private void requestList() {
        InvitationModel.Companion.getInstance(getActivity()).fetchXitieList(new HttpCallback<MJBaseHttpResult<XitieListBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<XitieListBean> result, String url) {
                // A null result, data or list counts as 0, the same as a failed request.
                List<?> list = result == null || result.getData() == null ? null : result.getData().getList();
                showCount(list == null ? 0 : list.size());
            }

            @Override
            public void onFailure(String errorMsg) {
                showCount(0);
            }
        });
    }

    private void showCount(int count) {
        // A reply that arrives before layout has run is dropped.
        if (summaryView == null) {
            return;
        }
        // 0 shows the none text; any other count is passed as the argument of the count string, so
        // 3 fills it with 3.
        summaryView.setText(count == 0 ? getString(R.string.tools_my_invitation_none)
                : getString(R.string.tools_my_invitation_count, count));
    }
}
