/*
 * Shows a list of feast invitation entries, or an empty-state view when the list has no rows.
 * onCreateView builds the pull-to-refresh list, creates the adapter with a callback and applies
 * the list stored so far, so setInvitationCustomerRollbacks may be called before or after the view
 * exists. validateShowData switches between the list and the empty view; it runs on setup, on each
 * new list, and whenever the adapter reports a change, which is then passed on to the listener set
 * by setVelvariaCommonListener.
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

//宴请fragment
public class FeastFragment extends BaseFragment {
    private PullToRefreshListView dataListview;
    private View newsLayout;
    private ListView invitationFeastListview;
    private RollbackCustomerAdapter feastAdapter;
    private LinearLayout noneDataView;
    /**
     * Starts empty so an adapter can be bound before any list is supplied.
     */
    private List<InvitationCustomerRollback> invitationCustomerRollbacks = new ArrayList<InvitationCustomerRollback>();

    /**
     * Optional outer callback; it receives null whenever the adapter reports a change.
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
        dataListview = (PullToRefreshListView) newsLayout
                .findViewById(R.id.fourm_post_all_fragment_l);
        noneDataView = (LinearLayout) newsLayout.findViewById(R.id.fragment_none_data);
        dataListview.setMode(PullToRefreshBase.Mode.BOTH);
        invitationFeastListview = dataListview.getRefreshableView();

        invitationFeastListview.setDivider(getResources().getDrawable(R.color.bottomline));
        invitationFeastListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        invitationFeastListview.setFocusable(false);
        invitationFeastListview.setFadingEdgeLength(0);
        feastAdapter = new RollbackCustomerAdapter(getActivity(), new VelvariaCommonCallBack() {
            // Re-checks the empty state against this fragment's list when the adapter calls back,
            // then notifies the outer listener with no parameters.
            @Override
            public void callBack(Map<String, Object> params) {
                validateShowData();
                if (velvariaCommonListener != null) {
                    velvariaCommonListener.callBack(null);
                }
            }
        });
        feastAdapter.updateList(invitationCustomerRollbacks);
        // Runs only after noneDataView and dataListview are found, because validateShowData
        // changes both.
        validateShowData();
        invitationFeastListview.setAdapter(feastAdapter);
        feastAdapter.notifyDataSetChanged();
        return newsLayout;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        // onCreateView builds the view directly, so this returns null.
        return null;
    }

    @Override
    public void releaseMemory() {
    }

    public List<InvitationCustomerRollback> getInvitationCustomerRollbacks() {
        return invitationCustomerRollbacks;
    }

    public void setInvitationCustomerRollbacks(List<InvitationCustomerRollback> invitationCustomerRollbacks) {
        this.invitationCustomerRollbacks = invitationCustomerRollbacks;
        // A null list is swapped for an empty one, so validateShowData can call size and the empty
        // view shows.
        if (this.invitationCustomerRollbacks == null) {
            this.invitationCustomerRollbacks = new ArrayList<>();
        }
        // feastAdapter is null until onCreateView runs; before then the list is just kept and
        // applied when the view is built.
        if (feastAdapter != null) {
            this.validateShowData();
            feastAdapter.updateList(invitationCustomerRollbacks);
            feastAdapter.notifyDataSetChanged();
        }
    }

    public void validateShowData() {
        // Zero rows show the empty view and hide the list; any rows hide the empty view and show
        // the list.
        noneDataView.setVisibility(invitationCustomerRollbacks.size() > 0 ? View.GONE : View.VISIBLE);
        dataListview.setVisibility(invitationCustomerRollbacks.size() <= 0 ? View.GONE : View.VISIBLE);
    }
}
