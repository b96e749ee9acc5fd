/*
 * Lists the current user's favourite wines in a pull-to-refresh list. layout inflates the view and
 * injects the annotated fields, then wires pulls in both directions to getWineCollectList. It also
 * attaches an adapter that reads wine_collections directly. eventDispose loads the list once and
 * opens a wine detail screen when an item is tapped. getWineCollectList sends a PersonalWineTask
 * request, and its main-looper handler replaces wine_collections, refreshes the adapter and
 * switches between the list and an empty-data layout.
 */
package com.velvaria.ui.homepage;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.entity.WineCollection;
import com.velvaria.task.PersonalWineTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.wine.modify.WineListDetailBaseFragmentActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.Constants;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class Personal_Center_wine_fragment extends BaseFragment {
    @ViewInject(R.id.fourm_post_all_fragment_l)
    private PullToRefreshListView personal_center_hotel_listview;
    private View newsLayout;
    private ListView wine_listview;
    /**
     * Each successful response replaces this list as a whole; the adapter reads the field on every
     * call, so the new list shows once notifyDataSetChanged runs.
     */
    private List<WineCollection> wine_collections = new ArrayList<WineCollection>();
    private Personal_center_wine_adapter hotel_adapter;
    @ViewInject(R.id.common_none_data_layout)
    LinearLayout replyPostNoneDataLayout;
    @ViewInject(R.id.common_none_data_context)
    TextView commonNoneDataContext;

    @Override
    public void eventDispose() {
        getWineCollectList();
        wine_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is shifted down by one before indexing, so a tap at position 1
                // opens the first wine in wine_collections.
                if (ValidateUtil.isNotEmptyCollection(wine_collections) && wine_collections.size() >= position) {
                    WineCollection wine = wine_collections.get(position - 1);
                    Bundle bundle = new Bundle();
                    // Only the product id is handed to the detail screen, under the key
                    // "wineDetail".
                    bundle.putString("wineDetail", wine.getProduct_id());
                    openActivity(WineListDetailBaseFragmentActivity.class, bundle);
                }
            }
        });

    }

    public void getWineCollectList() {

        // The handler is bound to the main looper, so the view updates in handleMessage run on the
        // UI thread whichever thread posts the reply.
        PersonalWineTask hotelTask = new PersonalWineTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog and refresh spinner are stopped before the code is examined,
                // so they end on every reply, including -1 and unrecognised codes.
                ProgressDialogUtil.getInstance().stopLoad();
                personal_center_hotel_listview.onRefreshComplete();
                // The task returns itself as msg.obj; isDataExist gives -1 for no data, which
                // shows a prompt, or 0 for a loaded list, and any other value changes nothing.
                PersonalWineTask hotelData = (PersonalWineTask) msg.obj;
                switch (hotelData.isDataExist()) {
                    case -1:
                        Tools.showPrompt("暂无数据！", 1);
                        break;
                    case 0:
                        wine_collections = hotelData.getWine_collects();
                        // Jumps back to the first row only when the adapter exists and the new
                        // list has items.
                        if (hotel_adapter != null) {
                            hotel_adapter.notifyDataSetChanged();
                            if (wine_listview != null) {
                                if (ValidateUtil.isNotEmptyCollection(wine_collections)) {
                                    wine_listview.setSelection(0);
                                }
                            }
                        }
                        // A loaded but empty list swaps in the empty-data layout with its own
                        // message in place of the list.
                        if (ValidateUtil.isNotEmptyCollection(wine_collections)) {
                            replyPostNoneDataLayout.setVisibility(View.GONE);
                            personal_center_hotel_listview.setVisibility(View.VISIBLE);
                        } else {
                            commonNoneDataContext.setText("没有更多的酒水");
                            replyPostNoneDataLayout.setVisibility(View.VISIBLE);
                            personal_center_hotel_listview.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 1);

        // An exception from sending is printed and ends the refresh; the list keeps its current
        // contents.
        try {
            // Requests the logged-in user's favourites with from set to product; a throw is
            // printed and ends the refresh, leaving the current list in place.
            hotelTask.sendRequest(Constants.HTTPHOST2, "favorite-myfavorite.html", 1, new String[]{"uid", "from"},
                    new Object[]{CommonUtils.getUserId(), "product"}, null);

        } catch (Exception e) {
            e.printStackTrace();
            personal_center_hotel_listview.onRefreshComplete();
        }
    }

    @Override
    public View layout(LayoutInflater inflater) {
        newsLayout = inflater.inflate(R.layout.personal_center_wine_fragment, null);
        ViewUtils.inject(this, newsLayout);
        // Mode BOTH lets pulling down and pulling up both trigger onRefresh, and either one
        // reloads the whole list rather than a further page.
        personal_center_hotel_listview.setMode(PullToRefreshBase.Mode.BOTH);
        personal_center_hotel_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getWineCollectList();
            }
        });
        // The adapter, click listener and divider styling go on the inner ListView, while the
        // wrapper keeps the pull gesture and the visibility switching.
        wine_listview = personal_center_hotel_listview.getRefreshableView();
        wine_listview.setDivider(getResources().getDrawable(R.color.bottomline));
        // A divider height of 0.1 dp is converted to pixels for this screen.
        wine_listview.setDividerHeight(Utils.diptopx(getActivity(), (float) 0.1));
        wine_listview.setFocusable(false);
        wine_listview.setFadingEdgeLength(0);
        hotel_adapter = new Personal_center_wine_adapter();
        wine_listview.setAdapter(hotel_adapter);
        return newsLayout;
    }

    @Override
    public void releaseMemory() {

    }

    class Personal_center_wine_adapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the live field, so the count matches whichever list the last response
            // installed.
            return wine_collections.size();
        }

        @Override
        public Object getItem(int position) {
            return wine_collections.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PersonalWineHolder holder;
            // A row is inflated and injected only when no recycled view is passed in; otherwise
            // the holder stored in its tag is reused.
            if (convertView == null) {
                holder = new PersonalWineHolder();
                convertView = Utils.LoadXmlView(getActivity(), R.layout.personal_center_collection_wine);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (PersonalWineHolder) convertView.getTag();
            }

            WineCollection wine = wine_collections.get(position);

            ImageUtils.loadImage(Tools.getIconOption(10), holder.image, wine.getPhoto(), null);
            holder.text_title.setText(wine.getTitle());
            // Both prices are shown with a ￥ sign and a space in front of the value.
            holder.real_price.setText("￥ " + wine.getPrice());
            holder.price.setText("￥ " + wine.getMarket_price());
            return convertView;
        }

        class PersonalWineHolder {
            @ViewInject(R.id.image)
            ImageView image;
            @ViewInject(R.id.wine_title)
            TextView text_title;
            @ViewInject(R.id.wine_real_price)
            TextView real_price;
            @ViewInject(R.id.wine_price)
            TextView price;
        }

    }

}
