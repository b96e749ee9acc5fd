/*
 * Shows a list of customer rollback entries, or an empty-state view when the list has no rows.
 * onCreateView builds the pull-to-refresh list, creates the adapter with a callback and pushes
 * whatever list was stored before the view existed, so setInvitationCustomerRollbacks may be
 * called before or after that point. validateShowData switches between the list and the empty
 * view; it runs on setup, on each new list, and whenever the adapter reports a change, which is
 * then forwarded to the listener set by setVelvariaCommonListener.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.invitition.InvitationCustomerRollback;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.adapter.RollbackCustomerAdapter;
import com.zenmerel.wkxannotationlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//忙碌fragment
public class BusyFragment extends BaseFragment {
    private PullToRefreshListView busyRollbackRefreshListview;
    private View newsLayout;
    private ListView busyRollbackListview;
    /**
     * Starts empty so onCreateView can bind an adapter even if no list has been supplied yet.
     */
    private List<InvitationCustomerRollback> invitationCustomerRollbacks = new ArrayList<InvitationCustomerRollback>();
    private RollbackCustomerAdapter rollbackCustomerAdapter;
    private LinearLayout noneDataView;

    /**
     * Optional outer callback; it receives null each time the adapter reports a change.
     */
    private VelvariaCommonCallBack velvariaCommonListener;

    public void setVelvariaCommonListener(VelvariaCommonCallBack velvariaCommonListener) {
        this.velvariaCommonListener = velvariaCommonListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        newsLayout = inflater.inflate(R.layout.common_listview_fragment,
                container, false);
        busyRollbackRefreshListview = (PullToRefreshListView) newsLayout
                .findViewById(R.id.fourm_post_all_fragment_l);
        noneDataView = (LinearLayout) newsLayout.findViewById(R.id.fragment_none_data);
        busyRollbackRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        busyRollbackListview = busyRollbackRefreshListview.getRefreshableView();

        busyRollbackListview.setDivider(getResources().getDrawable(R.color.bottomline));
        busyRollbackListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        busyRollbackListview.setFocusable(false);
        busyRollbackListview.setFadingEdgeLength(0);

        //初始化adapter
        rollbackCustomerAdapter = new RollbackCustomerAdapter(getActivity(), new VelvariaCommonCallBack() {
            // Runs when the adapter calls back: re-checks the empty state against this fragment's
            // list, then notifies the outer listener without parameters.
            @Override
            public void callBack(Map<String, Object> params) {
                validateShowData();
                if (velvariaCommonListener != null) {
                    velvariaCommonListener.callBack(null);
                }
            }
        });
        rollbackCustomerAdapter.updateList(invitationCustomerRollbacks);
        // Must run after noneDataView and the list view are found, since validateShowData touches
        // both.
        validateShowData();
        busyRollbackListview.setAdapter(rollbackCustomerAdapter);
        rollbackCustomerAdapter.notifyDataSetChanged();

        return newsLayout;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        // The view is built in onCreateView instead, so this returns null.
        return null;
    }

    @Override
    public void releaseMemory() {
    }

    public List<InvitationCustomerRollback> getInvitationCustomerRollbacks() {
        return invitationCustomerRollbacks;
    }

    public void setInvitationCustomerRollbacks(List<InvitationCustomerRollback> invitationCustomerRollbacks) {
        // Before onCreateView the adapter is null, so the list is only stored and applied when the
        // view is created; afterwards the empty state and adapter are refreshed at once.
        this.invitationCustomerRollbacks = invitationCustomerRollbacks;

        if (rollbackCustomerAdapter != null) {
            this.validateShowData();
            rollbackCustomerAdapter.updateList(invitationCustomerRollbacks);
            rollbackCustomerAdapter.notifyDataSetChanged();
        }
    }

    public void validateShowData() {
        // An empty list shows the empty view and hides the list; one or more rows do the opposite.
        noneDataView.setVisibility(invitationCustomerRollbacks.size() > 0 ? View.GONE : View.VISIBLE);
        busyRollbackRefreshListview.setVisibility(invitationCustomerRollbacks.size() <= 0 ? View.GONE : View.VISIBLE);
    }
}
