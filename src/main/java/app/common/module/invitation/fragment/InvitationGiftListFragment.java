/*
 * Loads one invitation's received gifts of one type, page by page, through
 * InvitationModel.fetchMyGift. It shows them as gift rows of BlessAndAttendListAdapter, or shows
 * an empty text when there are none. newInstance stores xitieId and type in the arguments, and
 * createView reads them once, builds the list and loads page 1. Scrolling to the end raises page
 * and loads again only while no load is running and fewer rows are shown than the server's total.
 * A failed page after the first lowers page back, so the next scroll asks for that page again.
 */
package app.common.module.invitation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.invitation.MyGiftBean;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.weddinginvitation.adapter.BlessAndAttendListAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ToastUtils;

import app.http.HttpCallback;
import app.invitation.service.InvitationModel;
import app.list.base.EndlessScrollListener;

/**
 * One tab of an invitation's gift details: the gifts received for one invitation (xitieId), of one
 * type (0 all, 1 gifts, 2 cash), a page at a time; the next page loads when the list is scrolled to
 * its end.
 */
public class InvitationGiftListFragment extends BaseFragment {

    /**
     * These fields are request state shared by the scroll listener and the load callbacks. page is
     * the last page asked for, totalCount is the server's row total, and loading blocks a second
     * request while one is out.
     */
    private String xitieId = "";
    private int type = 0;
    private int page = 1;
    private int totalCount = 0;
    private boolean loading = false;

    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private BlessAndAttendListAdapter adapter;

    public static InvitationGiftListFragment newInstance(String xitieId, int type) {
        Bundle args = new Bundle();
        args.putString("xitieId", xitieId);
        args.putInt("type", type);
        InvitationGiftListFragment fragment = new InvitationGiftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The view is built once and kept. When the fragment's view is made again, the same view
        // is detached from its old parent and returned without a reload.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.invitation_gift_list_fragment, null);
            if (getArguments() != null) {
                xitieId = getArguments().getString("xitieId", "");
                type = getArguments().getInt("type", 0);
            }
            recyclerView = rootView.findViewById(R.id.recycler_view);
            emptyText = rootView.findViewById(R.id.empty_text);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Any view type other than 1 or 2 gives gift rows.
            adapter = new BlessAndAttendListAdapter(getActivity(), 3);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new EndlessScrollListener(2) {
                @Override
                public void onLoadNextPage(View v) {
                    super.onLoadNextPage(v);
                    // With totalCount 25 and 20 rows shown, page goes from 1 to 2; once 25 rows
                    // are shown, nothing more is asked for.
                    if (!loading && adapter.getDataList().size() < totalCount) {
                        page++;
                        loadData();
                    }
                }
            });
            loadData();
        } else if (rootView.getParent() != null) {
            ((android.view.ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void loadData() {
        loading = true;
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("xitieId", xitieId);
        map.put("type", type);
        map.put("page", page);
        InvitationModel.Companion.getInstance(getActivity()).fetchMyGift(map, new HttpCallback<MJBaseHttpResult<MyGiftBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<MyGiftBean> result, String url) {
                loading = false;
                if (result.getError() == 0 && result.getData() != null) {
                    bindGiftList(result.getData());
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(String msg) {
                loading = false;
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(msg, 1);
            }
        });
    }

    private void bindGiftList(MyGiftBean data) {
        try {
            // total_count arrives as text. If it does not parse, the previous total stays; before
            // any good parse that total is 0, which stops further pages.
            totalCount = Integer.parseInt(data.getTotal_count());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Page 1 replaces the rows instead of adding to them.
        if (page == 1) {
            adapter.clearData();
        }
        if (CheckUtils.isNotEmpty(data.getGiftList())) {
            adapter.addData(data.getGiftList());
        }
        adapter.notifyDataSetChanged();
        boolean empty = adapter.getDataList().isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
