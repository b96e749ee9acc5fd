/*
 * Keeps one profession's people in a list that the load callbacks and the inner adapter share, and
 * shows an empty view when that list is empty. createContentView reads the profession from the
 * arguments once, builds the list and asks for page 1. A scroll that brings the last row into view
 * asks for the next page while none is loading and fewer people are held than the server's total.
 * Page 1 replaces the people and later pages add to them. A failure or a reply without data on a
 * later page steps page back, so that page is asked for again.
 */
package app.common.module.wedplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.zenrelor.ZenreLorAndWorkListBean;
import com.velvaria.entity.zenrelor.ZenreLorBean;
import com.velvaria.ui.BaseFragment2;
import com.velvaria.ui.zenrelor.service.ZenreLorModel;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpCallback;
import app.util.ImageManager;

/**
 * One tab of the wedding people home (ZenreLorHomeActivity): the people of one profession (1 主持,
 * 2 跟妆, 3 摄影, 4 摄像), loaded through ZenreLorModel.getHostList 20 a page, the next page when the
 * list is scrolled to its end. The list is the scrollable view that the home's header scrolls with.
 */
public class WedPlayerFragment extends BaseFragment2 {

    /**
     * Sent as limit with every page request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Arguments without a profession keep 1.
     */
    private int profession = 1;
    private int page = 1;
    private int totalCount = 0;
    private boolean loading = false;
    /**
     * PeopleAdapter reads this list directly, so any change here must be followed by a redraw.
     */
    private final List<ZenreLorBean> people = new ArrayList<>();

    private View rootView;
    private RecyclerView listView;
    private View emptyView;
    private PeopleAdapter adapter;

    public static WedPlayerFragment newInstance(int profession) {
        Bundle bundle = new Bundle();
        bundle.putInt("profession", profession);
        WedPlayerFragment fragment = new WedPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // The view is built once. When the fragment's view is made again, it is detached from its
        // old parent and returned as it is, without a new load.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        if (getArguments() != null) {
            profession = getArguments().getInt("profession", 1);
        }
        rootView = inflater.inflate(R.layout.wedplayer_fragment_list, null);
        listView = rootView.findViewById(R.id.wedplayer_list);
        emptyView = rootView.findViewById(R.id.wedplayer_empty);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        adapter = new PeopleAdapter();
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With 20 people held, a total of 45 and row 19 visible, page becomes 2 and the
                // next 20 are asked for.
                if (!loading && people.size() < totalCount
                        && layoutManager.findLastVisibleItemPosition() >= people.size() - 1) {
                    page++;
                    loadPage();
                }
            }
        });
        loadPage();
        return rootView;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    private void loadPage() {
        // Without an activity, no request goes out and loading is left unchanged.
        if (getActivity() == null) {
            return;
        }
        loading = true;
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("profession", profession);
        params.put("page", page);
        params.put("limit", PAGE_SIZE);
        ZenreLorModel.Instance.getInstance(getActivity()).getHostList(params,
                new HttpCallback<MJBaseHttpResult<ZenreLorAndWorkListBean>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<ZenreLorAndWorkListBean> result, String url) {
                        loading = false;
                        // A null result counts as a reply without data.
                        ZenreLorAndWorkListBean data = result == null ? null : result.getData();
                        // Page 1 clears the list even when no data came, so a first page without
                        // data shows the empty view.
                        if (page == 1) {
                            people.clear();
                        }
                        if (data != null) {
                            // Each reply with data replaces the total, so a count that changed on
                            // the server takes effect at once.
                            totalCount = data.getTotal_count();
                            if (data.getOblaraList() != null) {
                                people.addAll(data.getOblaraList());
                            }
                        } else if (page > 1) {
                            page--;
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        loading = false;
                        if (page > 1) {
                            page--;
                        }
                        emptyView.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private class PeopleAdapter extends RecyclerView.Adapter<PersonHolder> {
        @Override
        public PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PersonHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_wedplayer_person, parent, false));
        }

        @Override
        public void onBindViewHolder(PersonHolder holder, int position) {
            ZenreLorBean person = people.get(position);
            // Images load in a round shape, with the fragment's activity as the context.
            ImageManager.getInstance().loadCircleImage(getActivity(), person.getLogo(), holder.logo);
            holder.name.setText(person.getName());
            holder.introduce.setText(person.getIntroduce());
            // price is shown as text, just as it comes.
            holder.price.setText(person.getPrice());
        }

        @Override
        public int getItemCount() {
            return people.size();
        }
    }

    static class PersonHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView introduce;
        final TextView price;

        PersonHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.wedplayer_logo);
            name = itemView.findViewById(R.id.wedplayer_name);
            introduce = itemView.findViewById(R.id.wedplayer_introduce);
            price = itemView.findViewById(R.id.wedplayer_price);
        }
    }
}
