/*
 * Shows the current user's hotel list, as returned by the favorite-myfavorite.html request, and
 * opens a hotel's detail screen when a row is tapped. createView inflates and injects the layout,
 * turns off pull-to-refresh, styles the inner ListView, builds the adapter and then calls
 * loadHotels. loadHotels sends the user's uid and the source type "hotel", and the result comes
 * back as a Message to a main-looper Handler. That handler replaces the fragment's list, copies it
 * into the adapter, and swaps between the list and the empty layout. The click listener reads the
 * fragment's own list, so it and the adapter's copy must stay in step.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.task.Httphotel_task;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Personal_Center_hotel_fragment extends BaseFragment {
    private View rootView;
    /**
     * Shown instead of the list when a successful load returns no hotels; loadHotels always
     * toggles it and refreshListView as a pair.
     */
    @ViewInject(R.id.emptry_img_layout)//空布局
    RelativeLayout emptyLayout;
    @ViewInject(R.id.fourm_post_all_fragment_l)
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private HotelListAdapter adapter;
    /**
     * Fragment-side copy of the last successful result. The click listener indexes into it, while
     * the adapter keeps its own list, filled from this one by setHotels.
     */
    private List<Hotel> hotels = new ArrayList<Hotel>();

    /**
     * Sent as the "from" parameter of the request in loadHotels.
     */
    private String sourceType = "hotel";

    @Override
    public void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The row position is one higher than the list index, so a tap on position 1 opens
                // hotels.get(0). This offset matches the header row that PullToRefreshListView
                // places before the adapter's rows.
                Hotel hotel = hotels.get(position - 1);
                Bundle bundle = new Bundle();
                // The detail screen receives only the hotel id, under the key "hotel_id".
                bundle.putString("hotel_id", hotel.getHotelId());
                openActivity(NewHotelDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Each successful response replaces the whole list rather than appending to it, so calling
     * this again acts as a full reload.
     */
    public void loadHotels() {
        // Bound to the main looper so that handleMessage, which touches views and the adapter,
        // runs on the UI thread whatever thread delivers the response.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed for every response, before the outcome is
                // examined.
                LoadingDialogManager.getInstance().dismissLoading();
                // msg.obj is taken to be the task itself, carrying both the result flag and the
                // parsed hotels.
                Httphotel_task task = (Httphotel_task) msg.obj;
                switch (task.isDataExist()) {
                    case 0:
                        // Only a non-empty error code equal to "0" replaces the data. Any other
                        // code leaves the previous list and views untouched, and no message is
                        // shown.
                        if (!com.zenmerel.wkxannotationlib.utils.Utils.isEmpty(task
                                .getError())) {
                            if (task.getError().equals("0")) {
                                hotels.clear();
                                hotels.addAll(task.getHotelList());
                                // setHotels copies the elements, so later changes to hotels do not
                                // reach the adapter until it is called again.
                                adapter.setHotels(hotels);
                                //判断列表是否存在
                                if (StringUtils2.isNotEmpty((Collection<?>) hotels)) {
                                    emptyLayout.setVisibility(View.GONE);
                                    refreshListView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    refreshListView.setVisibility(View.GONE);
                                }
                            }
                        }

                        break;
                    // A result of -1 only shows a toast; the list keeps whatever it showed before.
                    case -1:
                        ToastUtils.showToast("暂无数据！", 1);
                        break;
                }
                // Runs for every outcome, including -1 and unknown flag values, so the list always
                // redraws from the adapter's current contents.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    if (listView != null) {
                        // Scrolls to the top only when there are rows, so a reload does not leave
                        // the old scroll offset in the middle of new data.
                        if (StringUtils2.isNotEmpty((Collection<?>) hotels)) {
                            //新加数据清空之后滑到顶部
                            listView.setSelection(0);
                        }
                    }
                }
            }
        };

        // The handler is handed to the task here so the result can be posted back to it.
        Httphotel_task favoType_task = new Httphotel_task(handler, 1);
        try {
            // Parameters go as parallel name and value arrays: "uid" pairs with UserUtils.getUid()
            // and "from" pairs with sourceType.
            favoType_task.sendRequest(AppConfig.BASE_URL, "favorite-myfavorite.html",
                    1,
                    new String[]{"uid", "from"},
                    new Object[]{UserUtils.getUid(), sourceType}, null);
        } catch (Exception e) {
            // A failure to send is only logged; no toast or empty layout is shown from this path.
            e.printStackTrace();
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.personal_center_hotel_fragment,
                null);
        ViewUtils.inject(this, rootView);
        // Pull gestures are turned off, so the list changes only through loadHotels.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The inner ListView does the real list work. The listener, divider and adapter go on it,
        // not on the wrapper.
        listView = refreshListView.getRefreshableView();

        listView.setDivider(getResources().getDrawable(R.color.bottomline));
        // A 0.1 dp divider height, converted to pixels for the current screen, gives a hairline
        // line.
        listView.setDividerHeight(Utils.diptopx(getActivity(), (float) 0.1));
        listView.setFocusable(false);
        listView.setFadingEdgeLength(0);
        // The adapter must exist before loadHotels is called, because the response handler calls
        // adapter.setHotels on it.
        adapter = new HotelListAdapter(getActivity());

        loadHotels();
        listView.setAdapter(adapter);
        return rootView;
    }


    @Override
    public void lazyLoad() {

    }

    /**
     * Binds each Hotel to a recycled row layout. showDistance chooses between a rating-and-views
     * line and a distance line.
     */
    class HotelListAdapter extends BaseAdapter {
        private DisplayImageOptions imageOptions;
        private boolean showDistance = false;
        Context context;
        /**
         * Owned by the adapter and filled only through setHotels, so getCount and getView reflect
         * the last copied result.
         */
        private List<Hotel> hotels = new ArrayList<Hotel>();

        public HotelListAdapter(Context context) {
            this.context = context;
            imageOptions = ToastUtils.getImageOptions(10);
        }

        public HotelListAdapter(Context context, boolean showDistance) {
            this.context = context;
            this.showDistance = showDistance;
            imageOptions = ToastUtils.getImageOptions(10);
        }

        /**
         * Clears the list first, so passing an empty list empties the adapter. The caller still
         * has to call notifyDataSetChanged.
         */
        public void setHotels(List<Hotel> hotels) {
            this.hotels.clear();
            this.hotels.addAll(hotels);
        }

        @Override
        public int getCount() {
            return hotels.size();
        }

        @Override
        public Object getItem(int position) {
            return hotels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            Hotel hotel = hotels.get(position);
            // A new row is inflated and its holder injected only when no recycled view is given.
            // Otherwise the holder stored as the view's tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = Utils.LoadXmlView(context,
                        R.layout.personal_center_collection_hotel);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(hotel.getTitle());
            holder.area.setText(hotel.getArea_name());
            // Each visibility and text below is set on every branch, because a recycled row still
            // holds the state of the hotel it showed before.
            holder.star.setVisibility(View.VISIBLE);
            if (StringUtils2.isNotEmpty(hotel.getStar())) {
                // A star value that reads "null" hides the label, but its text is still set.
                if (hotel.getStar().toString().equals("null") || hotel.getStar().toString().equals("null")){
                    holder.star.setVisibility(View.GONE);
                }
                holder.star.setText(hotel.getStar());
            } else
                holder.star.setText("");

            // Example: a max count of 30 shows 容纳30桌.
            if (StringUtils2.isNotEmpty(hotel.getMaxCount()))
                holder.contain.setText("容纳" + hotel.getMaxCount() + "桌");
            else
                holder.contain.setText("");

            if (!showDistance) {
                holder.distance.setVisibility(View.GONE);
                holder.distanceLabel.setVisibility(View.GONE);
                holder.comment.setVisibility(View.VISIBLE);
                holder.views.setVisibility(View.VISIBLE);
                // The score is shown only when the comments field is non-empty. Otherwise the
                // fixed no-rating text is used, whatever the score is.
                if (StringUtils2.isNotEmpty(hotel.getComments()))
                    holder.comment.setText(hotel.getScore() + "分");
                else
                    holder.comment.setText("无评分");
                if (StringUtils2.isNotEmpty(hotel.getViews()))
                    holder.views.setText("/" + hotel.getViews() + "次查看");
                else
                    holder.views.setText("/" + "0" + "次查看");

            } else {
                // In distance mode the views count is hidden and the comment text is set to the
                // no-rating text. A distance of 500 shows 500米.
                holder.comment.setText("无评分");
                holder.views.setVisibility(View.GONE);
                holder.distance.setVisibility(View.VISIBLE);
                holder.distanceLabel.setVisibility(View.VISIBLE);
                if (StringUtils2.isNotEmpty(hotel.getDistance()))
                    holder.distance.setText(hotel.getDistance() + "米");
                else
                    holder.distance.setText("无数据");

            }

            if (StringUtils2.isNotEmpty(hotel.getMin_price()))
                holder.price.setText(hotel.getMin_price());
            else
                holder.price.setText("");

            // With a tag name, the picture goes into tagThumb and thumb is hidden; without one it
            // goes into thumb. specSale is hidden on both branches, even though its text is set
            // here.
            if (StringUtils2.isNotEmpty(hotel.getTagName())) {
                holder.specSale.setVisibility(View.GONE);
                holder.specSale.setText(hotel.getTagName());
                holder.tagThumb.setVisibility(View.VISIBLE);
                holder.thumb.setVisibility(View.GONE);
                ImageLoader2.displayImage(imageOptions, holder.tagThumb, hotel.getThumb(), null);
            } else {
                holder.specSale.setVisibility(View.GONE);
                holder.thumb.setVisibility(View.VISIBLE);
                holder.tagThumb.setVisibility(View.GONE);
                ImageLoader2.displayImage(imageOptions, holder.thumb, hotel.getThumb(),null);
            }

            // Each badge is shown only when its extParams value is exactly "1". A missing key
            // yields null, which hides the badge.
            holder.realImage.setVisibility("1".equals(hotel.getExtParams().get("isReal")) ? View.VISIBLE : View.GONE);
            holder.discountImage.setVisibility("1".equals(hotel.getExtParams().get("isYouHui")) ? View.VISIBLE : View.GONE);
            holder.returnImage.setVisibility("1".equals(hotel.getExtParams().get("isReturn")) ? View.VISIBLE : View.GONE);

            return convertView;
        }

        /**
         * Fields are filled by ViewUtils.inject from the annotated ids in the row layout.
         */
        class ViewHolder {
            @ViewInject(R.id.image)
            public ImageView thumb;
            @ViewInject(R.id.image02)
            public ImageView tagThumb;
            @ViewInject(R.id.we_hotel_title)
            public TextView title;
            @ViewInject(R.id.we_hotel_area)
            public TextView area;
            @ViewInject(R.id.we_hotel_type)
            public TextView star;
            @ViewInject(R.id.wedding_hotel_distance_head)
            public TextView distanceLabel;
            @ViewInject(R.id.wedding_hotel_distance)
            public TextView distance;
            @ViewInject(R.id.we_hotel_price)
            public TextView price;
            @ViewInject(R.id.we_hotel_contain)
            public TextView contain;
            @ViewInject(R.id.spec_sale_text)
            public TextView specSale;
            @ViewInject(R.id.we_hotel_comment)
            public TextView comment;
            @ViewInject(R.id.we_hotel_views)
            public TextView views;
            //是否是真实店铺
            @ViewInject(R.id.shiImage)
            public ImageView realImage;
            //是否是返现
            @ViewInject(R.id.fanImage)
            public ImageView returnImage;
            //是否有优惠
            @ViewInject(R.id.huiImage)
            public ImageView discountImage;
        }
    }
}
