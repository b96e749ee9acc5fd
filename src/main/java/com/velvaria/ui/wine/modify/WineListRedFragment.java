/*
 * Shows a paged, pull-to-refresh list of wine entries loaded from the product-list endpoint under
 * one fixed tag. Tapping an entry opens the detail activity with that entry's id. eventDispose
 * configures the list, adapter and listeners, then loads page 1. getWineList sends the request,
 * and its main-thread handler merges each response into wineList and updates the shared paging
 * state in page, hotCurrentPage and hotTotalCount. Pull-down restarts from page 1, and pull-up
 * uses the last reported page and total to decide whether another page exists. The scroll
 * listeners record the scroll direction in mIsUp and relabel the header or footer through
 * isUpOrDown.
 */
package com.velvaria.ui.wine.modify;
import com.velvaria.utils.Tools;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.adapter.WineListAdapter;
import com.velvaria.entity.WineListEntity;
import com.velvaria.task.HttpCategoryFragmentTask;
import com.velvaria.task.HttpWineListTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ProgressDialogUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class WineListRedFragment extends BaseFragment {

    /**
     * Filled by ViewUtils.inject in layout, so it is null until layout has run; eventDispose
     * depends on that order.
     */
    @ViewInject(R.id.wine_list_pulllistview)
    PullToRefreshListView wine_list_pulllistview;
    
    ListView myListview;
    WineListAdapter WLAdapter = null;

    @Override
    public View layout(LayoutInflater inflater) {
        // Inflated without a parent, then injected so that the annotated list field points into
        // this view.
        View view = inflater.inflate(R.layout.wine_list_red_fragment, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void eventDispose() {
        //下拉刷新，上拉加载          
        wine_list_pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        // The inner ListView that actually scrolls; the scroll listener compares ids against it.
        myListview = wine_list_pulllistview.getRefreshableView();
        // Only RelaId is used, passed to the detail activity under the key "wineDetail"; position,
        // opertype and uname are ignored.
        WLAdapter = new WineListAdapter(getActivity(), new ForumTopicInterface.AdapterCallBack() {
            @Override
            public void callBack(int position, int opertype, String RelaId, String uname) {
                Bundle bundle = new Bundle();
            	bundle.putString("wineDetail", RelaId);
                openActivity(WineListDetailBaseFragmentActivity.class,bundle);
            }

        });
        
      //设置分隔线
      Drawable divider = getResources().getDrawable(R.color.bottomline);
      myListview.setDivider(divider);
      myListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
      myListview.setFocusable(false);
      myListview.setFadingEdgeLength(0);
      // The adapter gets the current list before any data arrives; the handler calls updateList
      // again because a page-1 response replaces wineList with a new list object.
      WLAdapter.updateList(wineList);
      myListview.setAdapter(WLAdapter);
        
        
        
        // Both pull directions defer their work by 1500 ms with postDelayed, so the refresh
        // indicator is visible before the request starts.
        wine_list_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
            	isUpOrDown(mIsUp);
                wine_list_pulllistview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	// Resetting page to 1 makes the handler replace the list rather than
                    	// append to it.
                    	page=1;
                    	wineList.clear();
                        getWineList(page);
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
            	isUpOrDown(mIsUp);
                wine_list_pulllistview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	// page is still 1 only until a successful response increments it, so a
                    	// pull-up before any load has succeeded just closes the footer.
                    	if (page==1) {
                    		wine_list_pulllistview.onRefreshComplete();
                        }else if (hotTotalCount==null||hotCurrentPage==null||hotTotalCount.length()==0||hotCurrentPage.length()==0||hotTotalCount.equals("null")||hotCurrentPage.equals("null")) {
                        	// Without a usable total and current page nothing shows whether more
                        	// exists, so no request is made.
                        	wine_list_pulllistview.onRefreshComplete();
                        }else {
	                    	  int int_hotTotalCount=Integer.valueOf(hotTotalCount);
	            	          int int_hotCurrentPage=Integer.valueOf(hotCurrentPage);
	                		  // More remains while the reported total exceeds current page times
	                		  // 20; e.g. total "45", page "2": 45 > 40, so page 3 is requested.
	                		  if (int_hotTotalCount>int_hotCurrentPage*20) {
	                			  page=int_hotCurrentPage+1;
	                        	  getWineList(page);
	            			  }else {
	            				  wine_list_pulllistview.onRefreshComplete();
	            				  // The footer is closed first, then the "already the last page"
	            				  // prompt is shown.
	            				  Tools.showPrompt("已是最后一页了",1);
	            			  }
                        }
                    }
                }, 1500);
            }
        });
        
        //根据滚动方向切换刷新提示文字
        wine_list_pulllistview.setOnScrollListener(new AbsListView.OnScrollListener() {
    		@Override
    		public void onScrollStateChanged(AbsListView view, int scrollState) {
    			if (view.getId() == myListview.getId()) {  
    		            final int currentFirstVisibleItem = myListview.getFirstVisiblePosition();  
    		            // A larger first visible index means the list moved toward its end, so the
    		            // footer labels apply; for example, last 3 and now 8 gives mIsUp true.
    		            if (currentFirstVisibleItem > mLastFirstVisibleItem) {  
    		                mIsUp = true;
    		                isUpOrDown(mIsUp);
    		            } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {  
    		                mIsUp = false;
    		                isUpOrDown(mIsUp);
    		            }  
    		  
    		            // Stored for the next comparison; an equal index leaves the previous
    		            // direction in place.
    		            mLastFirstVisibleItem = currentFirstVisibleItem;  
    	      } 
    		}

    		@Override
    		public void onScroll(AbsListView view, int firstVisibleItem,
    				int visibleItemCount, int totalItemCount) {
    			// Labels are reapplied on every scroll callback, so a flag set elsewhere, such as
    			// by onLastItemVisible, takes effect on the next scroll.
    			isUpOrDown(mIsUp);
    		}
        });
        
        wine_list_pulllistview
        .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            //滑到最底部时切换为上拉加载的提示
            @Override
            public void onLastItemVisible() {
                // Only the flag changes here; the footer labels update on the next scroll or pull.
                mIsUp = true;
            }
        });
        
        
        getWineList(page);
        
    }

    //用于记录上一次的第一个可见item，用于判断上拉还是下滑  
    private int mLastFirstVisibleItem = 0;  
    /**
     * Shared by the scroll, last-item and refresh listeners; false selects the pull-down header
     * labels.
     */
    private boolean mIsUp = false;  
    //如果isRefresh为true，则显示上拉加载的提示，否则显示下拉刷新的提示  
    public void isUpOrDown(boolean isRefresh) {  
        if (isRefresh) {
            // getLoadingLayoutProxy(false, true) affects only the end (footer) layout, and (true,
            // false) below affects only the start (header).
            wine_list_pulllistview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            wine_list_pulllistview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            wine_list_pulllistview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");

        } 
        else {
            wine_list_pulllistview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
            wine_list_pulllistview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
            wine_list_pulllistview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        }  
    }  
    
    @Override
    public void releaseMemory() {

    }
    
    private HttpCategoryFragmentTask data;
    /**
     * Next page to request; set by the handler from the server's page, then incremented.
     */
    int page=1;
    /**
     * Raw text from the task; starts empty and may also be null or the text "null".
     */
    private String hotCurrentPage="";
    private String hotTotalCount="";
    
    private ArrayList<WineListEntity> wineList = new ArrayList<WineListEntity>();
    /**
     * Shows the progress dialog, then sends the request. The handler runs on the main looper, so
     * it may touch views and the adapter directly.
     */
    public void getWineList(final int pages){
    	ProgressDialogUtil.getInstance().startLoad(getActivity(), ContextHelper.getStringResource(R.string.tips_loadind));
		HttpWineListTask ItemsTask = new HttpWineListTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HttpWineListTask data = (HttpWineListTask) msg.obj;
				ProgressDialogUtil.getInstance().stopLoad();
				// -1 means no data, 0 means success, and any other value is treated as a network
				// error; each branch ends the refresh animation.
				switch(data.isDataExist()){
				case -1:
					Tools.showPrompt("暂无数据", 1);
					wine_list_pulllistview.onRefreshComplete();
					break;
				case 0:
					if (pages==1) {
						wineList.clear();
						// On page 1 wineList becomes the returned list object; later pages append
						// to it.
						wineList=data.getWineList();
					} else {
						wineList.addAll(data.getWineList());
					}
					try{
	            		// Any exception from these getters is ignored, leaving the previous paging
	            		// values.
	            		hotTotalCount= data.getArticle_count();
	            		hotCurrentPage= data.getCurrentPage();
	            	}catch(Exception e){}
	            	if (hotCurrentPage!=null && hotCurrentPage.length()!=0) {
	            		if (!hotCurrentPage.equals("null")) {
	            			// The server's page overrides the requested one, and the increment
	            			// below makes it the next page; a reply of "2" leaves page at 3.
	            			page=Integer.valueOf(hotCurrentPage);
						}
					}
					WLAdapter.updateList(wineList);
					WLAdapter.notifyDataSetChanged();
					wine_list_pulllistview.onRefreshComplete();
					page=page+1;
					break;
				default:
					Tools.showPrompt("网络异常", 1);
					wine_list_pulllistview.onRefreshComplete();
					break;
				}
			}
		}, 2);
		try {
			// limit 20 is the page size that the pull-up check multiplies by.
			ItemsTask.sendRequest("market/product-productList.html", 2
					, new String[]{"tag_id","limit","page"}
					, new Object[]{74,20,pages}, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}
    }

}
