/*
 * Builds a wedding-products page: a pull-to-refresh list of hot products shown two per row, under
 * a header that holds a category grid and an endlessly scrolling topic gallery. eventDispose sets
 * up the list and starts the category and topic requests side by side, and a successful category
 * reply then requests the first hot-product page. The first successful hot page builds the header
 * and attaches the adapter, and pulling up appends later pages while fewer products are held than
 * the server's total. Paging is coordinated through currentPageCount, totalHotelCount and the
 * list's tag. Each reply is handled by a main-looper Handler, and taps open list, gallery or
 * web-detail activities with keys in a Bundle.
 */
package com.velvaria.ui.homepage;
import com.velvaria.utils.Tools;

import android.content.Context;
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
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.WeddingProductFunction;
import com.velvaria.entity.WeddingProductTopci;
import com.velvaria.entity.WeddingProducts;
import com.velvaria.task.RequestWeddingFunctionProductTask;
import com.velvaria.task.RequestWeddingProductHotTask;
import com.velvaria.task.RequestWeddingTopicProductTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.homepage.activity.WeddingProductGalleryActivity;
import com.velvaria.ui.homepage.activity.WeddingProductListsActivity;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class WeddingProductsFragment extends BaseFragment  {

    /**
     * Filled by ViewUtils.inject in layout, so it stays null until that method has run on the
     * inflated view.
     */
    @ViewInject(R.id.product_listView)
    private PullToRefreshListView reListview;
    /**
     * The inner ListView of reListview. It receives the header and the adapter, and its tag
     * records whether the first hot page has been shown.
     */
    ListView listview;
    /**
     * One-based page number sent as the "page" parameter. It is raised before a pull-up request
     * and lowered again on failure, but never below 1.
     */
    public int currentPageCount = 1;
    public String[] sortType = null;
    View heads;
    private Gallery zhuanti_gallery;
    //标志判断上拉加载还是下拉刷新
    private int mLastFirstVisibleItem = 0;
    /**
     * True while the user moves toward the end of the list. It chooses which set of pull labels
     * isUpOrDown updates.
     */
    private boolean mIsUp = false;
    /**
     * adv_id, cat_id and cat_name hold the values from the last gallery or grid tap that are
     * passed on to the opened activity.
     */
    private String adv_id;
    private String  cat_id;
    private String cat_name;
    private String topicurl;
    private String limit1="2",limit2="4";
    /**
     * Grid icons, paired with categories by position only: the nth cell gets the nth drawable,
     * whatever category the server returns there.
     */
    private int[] functionsimage={R.drawable.hunsha,R.drawable.lifu,R.drawable.hunxie,R.drawable.peishi,
            R.drawable.shoushi,R.drawable.hunq,R.drawable.jiaju,R.drawable.miyue};
    private GridView gridfunction;
    private MyFunctionAdapter functionadapter;
    /**
     * Categories from the last successful category reply. The list is replaced on each success,
     * and both the grid adapter and its click handler index it.
     */
    private List<WeddingProductFunction> functions = new ArrayList<>();
    private MyWeddingProductAdapter hotadapter;
    /**
     * Hot products from every successful page, appended in order. Nothing here clears it, so its
     * size is compared with totalHotelCount to decide on paging.
     */
    private List<WeddingProducts> weddingproducthots = new ArrayList<>();
    private List<WeddingProductTopci> producttopics = new ArrayList<>();
    private MyGalleryAdapter galleryadapter;
    /**
     * Total product count from the latest successful hot reply. It is 0 until then, so a pull-up
     * before any page has loaded shows the last-page prompt.
     */
    private int totalHotelCount;
    public int totelType;

    @Override
    public void eventDispose() {
        // Without a network no dialog is started, but the requests below are still sent.
        if (ValidateUtil.isNetworkAvailable(getContext())) {
            ProgressDialogUtil.getInstance().startLoad(getContext(),"正在加载中...");
         }
        hotadapter=new MyWeddingProductAdapter();
        // BOTH enables pull-down at the top and pull-up at the bottom, which reach the two
        // callbacks below.
        reListview.setMode(PullToRefreshBase.Mode.BOTH);
        listview=reListview.getRefreshableView();
        // 1 means no hot page shown yet. getProductHotData reads the tag back as the string "1" to
        // decide whether to build the header.
        listview.setTag(1);
        listview.setDivider(getResources().getDrawable(R.color.bottomline));
        listview.setDividerHeight(Utils.diptopx(getContext(),0.1f));
        listview.setFocusable(false);
        listview.setFadingEdgeLength(0);
        listview.setVerticalScrollBarEnabled(false);
        //上拉加载、下拉刷新监听
        reListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refreshes the labels for the current direction before the spinner runs.
                isUpOrDown(mIsUp);
                listview.setTag(2);
                reListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-down does not reload data. It only closes the spinner after 1.5 s.
                        // currentPageCount starts at 1 and never drops below 1, so this branch
                        // always runs.
                        if (currentPageCount >= 1) {
                            reListview.onRefreshComplete();
                        }
                    }
                }, 1500);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpOrDown(mIsUp);
                listview.setTag(2);
                reListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load the next page only while fewer items are held than the server's
                        // total count. The page number is raised before the request and lowered
                        // again if it fails or has no data. Results are appended and never cleared.
                        if(weddingproducthots.size()<totalHotelCount){
                            // Example: with totalHotelCount 25 and 20 items held, the page goes
                            // from 2 to 3 and the third page is requested. The spinner closes at
                            // once, before the reply.
                            currentPageCount++;
                            getProductHotData();
                            reListview.onRefreshComplete();
                            }else{
                            reListview.onRefreshComplete();
                            Tools.showPrompt("已是最后一页了",1);
                        }
                    }
                }, 1500);
            }
        });
        /*
* 滚动监听，根据滚动方向切换上拉加载与下拉刷新的提示文字
 */
        reListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            /* 根据第一个可见项的变化判断滚动方向 */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The direction is only worked out for the list's own scroll events.
                if (view.getId() == listview.getId()) {
                    int currentFirstVisibleItem = listview.getFirstVisiblePosition();
                    // A larger first position means content moved toward the end, for example from
                    // 1 to 3. An equal position leaves mIsUp as it was.
                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        mIsUp = true;
                        isUpOrDown(mIsUp);
                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                        mIsUp = false;
                        isUpOrDown(mIsUp);
                    }
                    // Stored after the comparison, so the next state change is measured from this
                    // position.
                    mLastFirstVisibleItem = currentFirstVisibleItem;
                }
            }

            /* 滚动时按当前方向更新提示文字 */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // This reapplies the labels for the current direction on every scroll callback, so
                // the labels follow the latest direction.
                isUpOrDown(mIsUp);
            }
        });

        //当最后一个Item滚动到可见位置时监听
        reListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last item counts as moving up, so the next onScroll shows the
                // pull-up labels.
                mIsUp = true;
            }
        });

        //Item的点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Both requests run independently and their replies may arrive in either order. Hot
        // products follow only from the category reply.
        getProductCatFunction();
        getProductTopicData();
        }

    /**
     * 判断是否是上拉还是下拉
     */
    public void isUpOrDown(boolean isRefresh) {
        if (isRefresh) {
            reListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
            reListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            reListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            reListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
            reListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
            reListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
        }
    }

    /**
     * Runs only from the first successful hot reply, so functions is already filled when the grid
     * adapter is created and needs no notify here.
     */
    private void initviewhead() {
        // Inflated without a parent, since the header is added to the ListView afterwards.
        heads = LayoutInflater.from(getContext()).inflate(R.layout.wedding_product_headview,null);
        gridfunction=(GridView)heads.findViewById(R.id.products_function);
        zhuanti_gallery=(Gallery)heads.findViewById(R.id.function_gallery);
        functionadapter=new MyFunctionAdapter(getContext());
        gridfunction.setAdapter(functionadapter);
        gridfunction.setOnItemClickListener(new AdapterView.OnItemClickListener()

                                            {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // The grid is the header's own view, so its
                                                    // positions index functions directly with no header
                                                    // offset.
                                                    WeddingProductFunction function = functions.get(position);
                                                    cat_id = function.getCat_id();
                                                    cat_name = function.getCat_name();
                                                    Bundle datafunction = new Bundle();
                                                    // The opened list activity reads the keys "cat_id"
                                                    // and "cat_name".
                                                    datafunction.putSerializable("cat_id", cat_id);
                                                    datafunction.putSerializable("cat_name", cat_name);
                                                    openActivity(WeddingProductListsActivity.class, datafunction);

                                                }
                                            }
        );

       galleryadapter=new MyGalleryAdapter();
        zhuanti_gallery.setAdapter(galleryadapter);
        // The selection is applied here if topics have already loaded, otherwise when they arrive.
        // The topic request runs independently of the hot-product chain.
        if (!producttopics.isEmpty()) {
            // Example: Integer.MAX_VALUE / 2 is 1073741823. With 4 topics the remainder is 3, so
            // the selection is 1073741820. That is a multiple of 4, so it shows the first topic
            // with room to scroll both ways.
            zhuanti_gallery.setSelection(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % producttopics.size());
        }
        zhuanti_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()

                   {

                       @Override
                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           // Gallery positions run up to Integer.MAX_VALUE, so the modulo maps
                           // them back. Position 7 with 3 topics picks topic 1.
                           WeddingProductTopci topic = producttopics.get(position % producttopics.size());
                           adv_id = topic.getAdv_id();
                           Bundle topicbundle = new Bundle();
                           // WeddingProductGalleryActivity receives the tapped topic's id under
                           // "adv_id".
                           topicbundle.putSerializable("adv_id", adv_id);
                           openActivity(WeddingProductGalleryActivity.class, topicbundle);
                       }
                   }
        );
    }
    public void getProductCatFunction(){
        // The handler runs on the main looper, so lists and adapters are only touched on the UI
        // thread. Any result but 0 stops the loading dialog, and -1 also shows a no-data toast.
        RequestWeddingFunctionProductTask task1=new RequestWeddingFunctionProductTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RequestWeddingFunctionProductTask task=(RequestWeddingFunctionProductTask)msg.obj;
                if (task.isDataExist() != 0) {
                    ProgressDialogUtil.getInstance().stopLoad();
                }
                switch (task.isDataExist()){
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),
                                1);
                        break;
                    case 0:
                        // Clearing first means a repeated success replaces the categories instead
                        // of duplicating them.
                        functions.clear();
                        functions.addAll(task.getFunctions());
                        // On success the dialog stays open here and is stopped later by the
                        // hot-product handler.
                        getProductHotData();
                        break;
                }
            }
        },1);
        try {
            // No parameter names or values are sent with the category request.
            task1.sendRequest("market/wedding-getCat.html",1,null,null,  null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches topics for the current city. A failure shows a toast but does not touch the loading
     * dialog.
     */
    public void getProductTopicData(){
        RequestWeddingTopicProductTask task=new RequestWeddingTopicProductTask(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RequestWeddingTopicProductTask task=(RequestWeddingTopicProductTask)msg.obj;
                switch (task.isDataExist()){
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),
                                1);
                        break;
                    case 0:
                        // The list is only refilled here. An attached gallery is notified and its
                        // start selection applied.
                        producttopics.clear();
                        producttopics.addAll(task.getProducttopics());
                        if (galleryadapter != null) {
                            galleryadapter.notifyDataSetChanged();
                            if (!producttopics.isEmpty()) {
                                zhuanti_gallery.setSelection(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % producttopics.size());
                            }
                        }
                        break;
                }
            }
        },1);
        try {
            // The current city id is the only parameter.
            task.sendRequest("market/wedding-topic.html",1,new String[]{"city_id"},new Object[]{CommonUtils.getCurrentCityId()},  null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        public void getProductHotData(){
            RequestWeddingProductHotTask task=new RequestWeddingProductHotTask(new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    RequestWeddingProductHotTask task=(RequestWeddingProductHotTask)msg.obj;
                    // The loading dialog is stopped on any hot-product result. It was started only
                    // when the network was available.
                    ProgressDialogUtil.getInstance().stopLoad();
                    switch (task.isDataExist()){
                        // Any result other than 0 falls through to the no-data case.
                        default:
                        case -1:
                            Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),
                                    1);
                            // The page raised by the pull-up is taken back, so the next pull-up
                            // asks for the same page again. Example: page 3 fails and the count
                            // returns to 2.
                            if (currentPageCount > 1) {
                                currentPageCount--;
                            }
                            break;
                        case 0:
                            // getCounts must hold a decimal integer string, since parseInt throws
                            // on anything else.
                            totalHotelCount = Integer.parseInt(task.getCounts());
                            // New products are appended after earlier pages, and the row count
                            // grows with them.
                            weddingproducthots.addAll(task.getProducthots());
                            hotadapter.notifyDataSetChanged();
                            // Tag 1 marks the first successful page. Only then is the header built
                            // and attached and the adapter set, and the tag moves to 2 so later
                            // pages are just appended. Both pull callbacks also set the tag to 2,
                            // so a missing adapter also triggers attaching the header.
                            if ("1".equals(listview.getTag() + "") || listview.getAdapter() == null) {
                                initviewhead();
                                listview.addHeaderView(heads);
                                listview.setAdapter(hotadapter);
                                listview.setTag(2);
                            }
                            break;
                    }
                }
            },1);
            try {
                // The page is sent as its decimal string, so the first request sends "1".
                task.sendRequest("market/wedding-hotProduct.html",1,new String[]{"city_id","page"}, new Object[]{CommonUtils.getCurrentCityId(),""+currentPageCount},  null);
            } catch (Exception e) {
                e.printStackTrace();
                // If the request cannot be sent, the page count is rolled back as in the -1 case.
                if (currentPageCount > 1) {
                    currentPageCount--;
                }
            }
        }

    @Override
    public int getCommonViewPageId() {
        // Returns the id of the pull-to-refresh list in this fragment's layout.
        return R.id.product_listView;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        // Inflated without a parent. The inject call that follows fills the @ViewInject fields
        // from this view.
        View view=inflater.inflate(R.layout.wedding_products_views,null);
        ViewUtils.inject(this,view);
        return view;
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Backs the endless topic gallery. Every position is mapped onto producttopics by modulo, so
     * the same topics repeat without end.
     */
    class MyGalleryAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // 循环展示：有数据时返回极大值
            return producttopics.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {

             // Position is reduced modulo the topic count, like the click handler, so any position
             // returns a real topic.
             return producttopics.get( position%producttopics.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyGalleryHolder holder;
            // Views are recycled. A new row is inflated and bound to a holder only when there is
            // no view to reuse, otherwise the holder comes back from the tag.
            if(convertView==null){
                holder=new MyGalleryHolder();
                convertView= Utils.LoadXmlView(getContext(), R.layout.wedding_functions_gallery_items);
                ViewUtils.inject(holder,convertView);
                convertView.setTag(holder);
            }else{
                holder=(MyGalleryHolder)convertView.getTag();
            }
            // Example: position 1073741825 with 4 topics gives index 1.
            WeddingProductTopci gallery=producttopics.get(position%producttopics.size());
            if(producttopics.get(0)!=null){
                holder.title.setText(gallery.getTitle());
                ImageUtils.loadIconImage(Tools.getPhotoOption(),holder.image,gallery.getThumb(),null);
            }
            return convertView;
        }
        class MyGalleryHolder{
            @ViewInject(R.id.function_gallery_image)ImageView image;
            @ViewInject(R.id.function_gallery_title)TextView title;
        }
    }

    /**
     * Backs the category grid in the header, one cell per entry in functions.
     */
    class MyFunctionAdapter extends BaseAdapter{
        Context context;

        public MyFunctionAdapter(Context context) {
            this.context=context;
        }
        @Override
        public int getCount() {

           return functions.size();
        }

        @Override
        public Object getItem(int position) {
            return functions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          FunctionGridHolder holder;
            if(convertView==null){
                holder=new FunctionGridHolder();
                convertView= Utils.LoadXmlView(context,R.layout.wedding_function_grid_items);
                ViewUtils.inject(holder,convertView);
                convertView.setTag(holder);
            }else{
                holder=(FunctionGridHolder)convertView.getTag();
            }
            // Icons come from the fixed array by position and names from the categories, so the
            // two are lined up by index only.
            holder.function_image.setImageResource(functionsimage[position]);
            holder.function_text.setText(functions.get(position).getCat_name());
            return convertView;
        }
        class FunctionGridHolder{
            @ViewInject(R.id.function_image)ImageView function_image;
            @ViewInject(R.id.funtion_text)TextView function_text;
        }
    }

    /**
     * Backs the hot-product list. Each row holds a left and a right card drawn from consecutive
     * items of weddingproducthots.
     */
    class MyWeddingProductAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Each row shows two products, items 2p and 2p+1. With 5 items there are 3 rows, and
            // the last row shows only the fifth item.
            return (weddingproducthots.size()+1)/2;
        }

        @Override
        public Object getItem(int position) {
            return weddingproducthots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHotHolder holder;
            if(convertView==null){
                holder=new MyHotHolder();
                convertView= Utils.LoadXmlView(getContext(),R.layout.wedding_products_list_items);
                ViewUtils.inject(holder,convertView);
                convertView.setTag(holder);
            }else{
                holder=(MyHotHolder)convertView.getTag();
            }
            // Row p shows item 2p on the left. Row 2 shows item 4, for example.
            final WeddingProducts hotleft=weddingproducthots.get(position*2);
             holder.priceleft.setText("￥"+hotleft.getPrice());
             holder.titleleft.setText(hotleft.getTitle());
             holder.viewsleft.setText(hotleft.getViews());
             ImageUtils.loadIconImage(Tools.getTopicPhotoOption(),holder.imageleft,hotleft.getPhoto(),null);

            // With 5 items, row 2 asks for index 5, which is not below 5, so the right card is
            // null.
            final WeddingProducts hotright=position*2+1<weddingproducthots.size()?weddingproducthots.get(position*2+1):null;
            // INVISIBLE rather than GONE keeps the right card's space in the row, so a lone left
            // card stays on its side.
            holder.hotweddingright.setVisibility(hotright!=null?View.VISIBLE:View.INVISIBLE);
            if(hotright!=null){
            holder.priceright.setText("￥"+hotright.getPrice());
            holder.titleright.setText(hotright.getTitle());
            holder.viewsright.setText(hotright.getViews());
            ImageUtils.loadIconImage(Tools.getTopicPhotoOption(),holder.imageright,hotright.getPhoto(),null);
            }
            // Listeners are set again on every bind because rows are recycled. A reused row would
            // otherwise open the product it showed before.
            holder.hotweddingleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle left=new Bundle();
                    // The detail activity receives the product's click URL under the key "url".
                    left.putSerializable("url",hotleft.getClick_url());
                    openActivity(WeddingProductWebDetailActivity.class,left);
                }
            });

            holder.hotweddingright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle left=new Bundle();
                    left.putSerializable("url",hotright.getClick_url());
                    openActivity(WeddingProductWebDetailActivity.class,left);
                }
            });
            return convertView;
        }
         /**
          * Holds the views of both halves of a row. The fields ending in 01 belong to the right
          * card.
          */
         class MyHotHolder{
             @ViewInject(R.id.hot_wedding_left)public LinearLayout hotweddingleft;
             @ViewInject(R.id.hot_wedding_right)public LinearLayout hotweddingright;
             @ViewInject(R.id.hot_image) ImageView imageleft;
             @ViewInject(R.id.hot_price)     TextView priceleft;
             @ViewInject(R.id.hot_title) TextView titleleft;
             @ViewInject(R.id.hot_views)TextView viewsleft;
             @ViewInject(R.id.hot_image01)ImageView imageright;
             @ViewInject(R.id.hot_price01)TextView priceright;
             @ViewInject(R.id.hot_title01)TextView titleright;
             @ViewInject(R.id.hot_views01) TextView viewsright;
       }
    }
}
