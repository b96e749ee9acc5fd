/*
 * Lists shops for the current city in a pull-to-refresh list, ten per page, filtered by the
 * selected shop category and by area, price, style and tag strings. On first display it fetches
 * the category list if FileManagement has none cached, then requests page one. Pulling down
 * reloads page one, and pulling up fetches the next page until maxCount shops are covered. Each
 * reply arrives on a main-looper handler, which replaces or extends shopsData, updates maxCount
 * and the count label, and redraws the adapter. Tapping a row opens BusinessesDetail with that
 * shop.
 */
package com.velvaria.ui.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.entity.Shops;
import com.velvaria.task.HttpGetCaseTask;
import com.velvaria.task.HttpShopQueryDataTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.findbusinesses.BusinessesDetail;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.Tools;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * @Name: 首页-发现商户
 */
public class FindBusinessesFragment extends BaseFragment {

    @ViewInject(R.id.show_hotel_num)
    TextView show_hotel_num;
    @ViewInject(R.id.find_businesses_listView)
    PullToRefreshListView reListview;
    ListView find_businesses_listView;
    FindBusinessesAdapter adapter;
    /**
     * This is the first visible position at the previous scroll-state change, and it is compared
     * with the current one to find the scroll direction.
     */
    private int mLastFirstVisibleItem = 0;
    /**
     * True after scrolling toward the end of the list; it decides whether isUpOrDown sets the
     * footer or the header labels.
     */
    private boolean mIsUp = false;
    /**
     * Index into the cached category list. It is static, so it outlasts an instance until
     * releaseMemory sets it back to 0.
     */
    public static int type = 0;
    /**
     * Current page number, starting at 1, which is sent as the "page" parameter.
     */
    public int cuttCount = 1;
    private ArrayList<Shops> shopsData = new ArrayList<>(); //获取列表数据
    /**
     * Static handle that eventDispose sets and releaseMemory clears.
     */
    public static FindBusinessesFragment getInstans = null;
    /**
     * Starting at 1 means that, before any reply, a pull-up stops at once, because 1 * 10 is not
     * below 1.
     */
    private int maxCount = 1;   // 商户总数
    String area = "";   // 区域
    String price = "";  // 价格区间
    String attr = "";   // 风格
    String stype = "";  // 标签

    @Override
    public View layout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.find_businesses_view, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void eventDispose() {
        // Paging and all filters are reset each time events are wired, so a new view starts at
        // page one with no filters.
        getInstans = this;
        cuttCount = 1;
        area = "";
        price = "";
        attr = "";
        stype = "";
        reListview.setMode(PullToRefreshBase.Mode.BOTH);
        find_businesses_listView = reListview.getRefreshableView();
        // Every shop request needs a category id. When none is cached, the categories are fetched
        // first, and their handler then calls send.
        if (FileManagement.getShopCaseType() == null) {
            httpGetShopTypeRequest();
        } else {
            send(true,type);
        }
        adapter = new FindBusinessesAdapter();
        find_businesses_listView.setDivider(getResources().getDrawable(R.color.bottomline));
        // The list gets a 0.1dp divider drawn in the bottomline colour.
        find_businesses_listView.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
        find_businesses_listView.setFocusable(false);
        find_businesses_listView.setFadingEdgeLength(0);
        find_businesses_listView.setAdapter(adapter);
        reListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The labels are set before the 1.5 second delay, so the indicator shows the right
                // text while it waits.
                isUpOrDown(mIsUp);
                reListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cuttCount = 1;
                        // With no cached categories there is no cat id to send, so the indicator
                        // is simply stopped.
                        if (FileManagement.getShopCaseType() != null && FileManagement.getShopCaseType().size() > 0) {
                            String id = FileManagement.getShopCaseType().get(type).getCat_id();
                            getShopsListHttpRequest(true, id, FileManagement.getCurrCity().getCityid(), area, price, attr, stype);
                        } else {
                            reListview.onRefreshComplete();
                        }
                    }
                }, 1500);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpOrDown(mIsUp);
                reListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page only advances while the pages loaded hold fewer than maxCount
                        // shops; at the limit the indicator stops and the last-page prompt is shown.
                        if (cuttCount * 10 < maxCount) {
                            // For example, with maxCount 25 the page goes 1→2 (10 < 25) and then
                            // 2→3 (20 < 25), and a pull on page 3 stops because 30 is not below
                            // 25.
                            cuttCount++;
                            if (FileManagement.getShopCaseType() != null && FileManagement.getShopCaseType().size() > 0) {
                                String id = FileManagement.getShopCaseType().get(type).getCat_id();
                                getShopsListHttpRequest(false, id, FileManagement.getCurrCity().getCityid(), area, price, attr, stype);
                            }
                        } else {
                            reListview.onRefreshComplete();
                            Tools.showPrompt("已是最后一页了", 1);
                        }
                    }
                }, 1500);
            }
        });
        reListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the inner list is handled. The direction comes from comparing its first
                // visible position with the one stored last time, and an equal position leaves
                // mIsUp unchanged.
                if (view.getId() == find_businesses_listView.getId()) {
                    final int currentFirstVisibleItem = find_businesses_listView.getFirstVisiblePosition();
                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        mIsUp = true;
                        isUpOrDown(mIsUp);
                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                        mIsUp = false;
                        isUpOrDown(mIsUp);
                    }
                    mLastFirstVisibleItem = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The labels are applied again on every scroll callback, so they follow the latest
                // direction.
                isUpOrDown(mIsUp);
            }
        });
        reListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // Reaching the last item sets the direction to up, so the next label
                        // update targets the pull-up footer.
                        mIsUp = true;
                    }
                }
        );

        find_businesses_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of shopsData indexes, so row position 1 opens
                // shopsData.get(0).
                Shops shops = shopsData.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shops", shops);
                openActivity(BusinessesDetail.class, bundle);
            }
        });
    }

    /**
     * With true, the pull-up (footer) labels are set for loading more; with false, the pull-down
     * (header) labels are set for refreshing.
     */
    public void isUpOrDown(boolean isRefresh) {
        if (isRefresh) {
            reListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            reListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            reListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            reListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            reListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            reListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        }

    }

    /**
     * 请求获取类型标签
     */
    public void httpGetShopTypeRequest() {
        // A main-looper handler, so the prompts and the follow-up send run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HttpGetCaseTask data = (HttpGetCaseTask) msg.obj;
                // A result of -1 means no categories, and 0 caches them and loads page one of the
                // current category; any other value is shown as a network error.
                switch (data.isDataExist()) {
                    case -1:
                        Tools.showPrompt("暂无数据！", 1);
                        break;
                    case 0:
                        FileManagement.setShopCaseType(data.getStrList());
                        send(true,type);
                        break;
                    default:
                        Tools.showPrompt("网络异常！", 1);
                        break;
                }
            }
        };
        HttpGetCaseTask task = new HttpGetCaseTask(handler, 1);
        // Failures here are only printed, so no shop request follows them.
        try {
            task.sendRequest("shop-getCate.html", 1, new String[]{}, new Object[]{}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新设置type
     *
     * @param state
     */
    public void send(boolean isResh ,int state) {
        // Stores the chosen category index in the static type and restarts at page one. The
        // loading dialog is closed by the reply handler or by shopsRequestFailed.
        type = state;
        cuttCount =1;
        // A null or empty category list leaves nothing to query, so only the indicator is stopped.
        if (FileManagement.getShopCaseType()!=null&&FileManagement.getShopCaseType().size()>0){
            String id = FileManagement.getShopCaseType().get(type).getCat_id();
            ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
            getShopsListHttpRequest(isResh, id, FileManagement.getCurrCity().getCityid(), area, price, attr, stype);
        }else{
            reListview.onRefreshComplete();
        }
    }

    /**
     * 清除历史搜索信息
     */
    public void clearType(){
        // Only the filter strings are cleared, with no reload; the next request sends them empty.
        area ="";
        price ="";
        attr ="";
        stype ="";
    }

    @Override
    public void releaseMemory() {
        // The static handle and category index are reset so that the next instance starts at
        // category 0.
        getInstans = null;
        type = 0;
    }

    /**
     * Shows shopsData rows. getItem returns the position, not the Shops object.
     */
    class FindBusinessesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shopsData.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Shops shops = shopsData.get(position);
            FindBusHolder hold;
            // A new row is inflated and its holder is injected and stored as the tag. A recycled
            // row reuses its holder, and all fields are rebound below either way.
            if (convertView == null) {
                hold = new FindBusHolder();
                convertView = Utils.LoadXmlView(getActivity(), R.layout.find_businesses_view_item);
                ViewUtils.inject(hold, convertView);// 完成注解方式找id初始化布局
                convertView.setTag(hold);
            } else {
                hold = (FindBusHolder) convertView.getTag();
            }
            ImageUtils.loadImage(Tools.getPhotoOption(), hold.find_bus_image, shops.getLogo(), null);
            hold.find_bus_title.setText(shops.getTitle());
            hold.find_bus_text.setText(shops.getAddr());
            hold.find_bus_ind.setText("作品：" + shops.getAlbums());
            hold.find_bus_price.setText("￥" + shops.getMin_price() + "起");

            return convertView;
        }

        class FindBusHolder {
            @ViewInject(R.id.find_bus_image)
            public ImageView find_bus_image;
            @ViewInject(R.id.find_bus_title)
            public TextView find_bus_title;
            @ViewInject(R.id.find_bus_text)
            public TextView find_bus_text;
            /**
             * This field is bound to the find_bus_distance view, and getView fills it with the
             * shop's albums value.
             */
            @ViewInject(R.id.find_bus_distance)
            public TextView find_bus_ind;
            @ViewInject(R.id.find_bus_price)
            public TextView find_bus_price;
        }
    }

    /**
     * @param area  区域
     * @param stype 标签风格
     * @param attr  风格
     * @param price 价格区间
     */
    public void getShopsListHttpRequest(String area, String stype, String attr, String price) {
        this.area = area;
        this.attr = attr;
        this.price = price;
        this.stype = stype;
        cuttCount = 1;
        if (FileManagement.getShopCaseType() != null) {
            ProgressDialogUtil.getInstance().startLoad(getActivity(), "正在加载中...");
            getShopsListHttpRequest(true, FileManagement.getShopCaseType().get(type).getCat_id(), FileManagement.getCurrCity().getCityid(), area, price, attr, stype);
        } else {
            reListview.onRefreshComplete();
        }
    }

    /**
     * 网络请求获取数据
     *
     * @param isRefrsh
     * @param cat
     * @param cityId
     * @param area
     * @param price
     * @param attr
     * @param type
     */
    public void getShopsListHttpRequest(final boolean isRefrsh, String cat, String cityId, String area, String price, String attr, String type) {
        // Whatever the result, the reply first stops the pull indicator and the loading dialog.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                reListview.onRefreshComplete();
                ProgressDialogUtil.getInstance().stopLoad();
                HttpShopQueryDataTask data = (HttpShopQueryDataTask) msg.obj;
                switch (data.isDataExist()) {
                    case -1:
                        break;
                    case 0:
                        // Shops are taken from the reply only when getError is not empty.
                        if (!Utils.isEmpty(data.getError())) {
                            // A refresh replaces the list, and a next-page load appends to it.
                            if (isRefrsh&&shopsData!=null ) {
                                shopsData.clear();
                                shopsData.addAll(data.getShopsData());
                            } else {
                                shopsData.addAll(data.getShopsData());
                            }
                            // An empty or "null" count gives 0; any other non-numeric count
                            // throws NumberFormatException here.
                            maxCount = data.getShopcount().equals("") || data.getShopcount().equals("null") ? 0 : Integer.parseInt(data.getShopcount());
                            // The label shows the raw count string, e.g. "共有25家符合您的要求" for a count
                            // of "25".
                            if (show_hotel_num!=null) {
                                show_hotel_num.setText("共有" + data.getShopcount() + "家符合您的要求");
                            }
                        }
                        break;
                    default:
                        Tools.showPrompt("网络异常!", 1);
                        break;

                }
                // The adapter is redrawn after every reply, including failures. A refresh that has
                // shops also scrolls back to the top.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    if (find_businesses_listView !=null&&isRefrsh && shopsData != null && shopsData.size() > 0){
                        find_businesses_listView.setSelection(0);
                    }
                }
            }
        };
        HttpShopQueryDataTask task = new HttpShopQueryDataTask(handler, 1);
        try {
            // Names and values pair up by position. The fixed limit of 10 matches the cuttCount *
            // 10 check used for pull-up paging.
            task.sendRequest("shop-search.html", 1, new String[]{"cat", "city", "area", "price", "type", "attr", "limit", "page"}, new Object[]{cat, cityId, area, price, type, attr, 10, cuttCount}, null);
        } catch (HttpException e) {
            e.printStackTrace();
            // Any of the three exceptions from sendRequest ends in the same rollback through
            // shopsRequestFailed.
            shopsRequestFailed(isRefrsh);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            shopsRequestFailed(isRefrsh);
        } catch (BaseException e) {
            e.printStackTrace();
            shopsRequestFailed(isRefrsh);
        }
    }

    /**
     * Stops both indicators. For a failed next-page load it takes back the page increment, so the
     * next pull-up asks for the same page again, while refreshes stay at page 1.
     */
    private void shopsRequestFailed(boolean isRefrsh) {
        reListview.onRefreshComplete();
        ProgressDialogUtil.getInstance().stopLoad();
        if (!isRefrsh && cuttCount > 1) {
            cuttCount--;
        }
    }
}
