/*
 * Lists invitation customer rollback entries in a pull-to-refresh list, and switches to an
 * empty-data view when there are none. The owner supplies data through
 * setInvitationCustomerRollbacks, which may be called before or after onCreateView: the list is
 * pushed to the adapter only once the adapter exists, and onCreateView picks up whatever list is
 * held by then. When the adapter reports a change, the fragment re-checks the empty state and
 * notifies the listener set with setVelvariaCommonListener, passing null params.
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

public class UndeterminedFragment extends BaseFragment{

    private PullToRefreshListView dataListview;
    private ListView business_listview;
    private LinearLayout noneDataView;
    private RollbackCustomerAdapter rollbackAdapter;
    private View newsLayout;
    /**
     * Starts empty so that validateShowData and the adapter have a list before any data arrives;
     * passing null to the setter would make validateShowData throw.
     */
    private List<InvitationCustomerRollback> invitationCustomerRollbacks = new ArrayList<>();
    private VelvariaCommonCallBack velvariaCommonListener;


    public void setVelvariaCommonListener(VelvariaCommonCallBack velvariaCommonListener) {
        this.velvariaCommonListener = velvariaCommonListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        newsLayout = inflater.inflate(R.layout.common_listview_fragment, container, false);
        dataListview = (PullToRefreshListView) newsLayout.findViewById(R.id.fourm_post_all_fragment_l);
        noneDataView = (LinearLayout) newsLayout.findViewById(R.id.fragment_none_data);
        // BOTH enables pulling from the top and from the bottom; no refresh listener is attached
        // here.
        dataListview.setMode(PullToRefreshBase.Mode.BOTH);
        business_listview = dataListview.getRefreshableView();
        business_listview.setDivider(getResources().getDrawable(R.color.bottomline));
        business_listview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        //去掉Listview焦点
        business_listview.setFocusable(false);
        business_listview.setFadingEdgeLength(0);

        rollbackAdapter = new RollbackCustomerAdapter(getActivity(), new VelvariaCommonCallBack() {
            @Override
            public void callBack(Map<String, Object> params) {
                // Re-checks the empty state when the adapter reports a change, then forwards the
                // event to the owner with null params.
                validateShowData();
                if(velvariaCommonListener!=null){
                    velvariaCommonListener.callBack(null);
                }
            }
        });
        rollbackAdapter.updateList(invitationCustomerRollbacks);
        // Has to come after the findViewById calls above, since it changes the visibility of those
        // views.
        validateShowData();
        business_listview.setAdapter(rollbackAdapter);
        rollbackAdapter.notifyDataSetChanged();
        return newsLayout;
    }
    @Override
    public View layout(LayoutInflater inflater) {
        return null;
    }


    public List<InvitationCustomerRollback> getInvitationCustomerRollbacks() {
        return invitationCustomerRollbacks;
    }

    public void setInvitationCustomerRollbacks(List<InvitationCustomerRollback> invitationCustomerRollbacks) {
        this.invitationCustomerRollbacks = invitationCustomerRollbacks;
        // Before onCreateView the adapter is null, so the list is only stored and onCreateView
        // applies it later; this check also keeps validateShowData away from views that are still
        // null.
        if(rollbackAdapter!=null){
            validateShowData();
            rollbackAdapter.updateList(invitationCustomerRollbacks);
            rollbackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows exactly one of the two views: with size 0 only noneDataView is shown, and with any
     * entry only the list. Both views are null until onCreateView has run.
     */
    public void validateShowData() {
        noneDataView.setVisibility(invitationCustomerRollbacks.size() > 0 ? View.GONE : View.VISIBLE);
        dataListview.setVisibility(invitationCustomerRollbacks.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void releaseMemory() {
    }
}
