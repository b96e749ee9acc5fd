/*
 * Shows one shop's hotel comments in a list whose height is set to fit all of its rows.
 * eventDispose adds a footer and requests shop-direct_shop.html for the current city's shop,
 * asking for page 1 with 20 rows. The main-thread handler refills hotelComments from the reply
 * and, when rows arrive, builds a new adapter and attaches it to the list. upDate and
 * setViewHeightComment then work on that adapter, and setListViewHeightBasedOnChildren sets the
 * list's height to the measured total of its rows.
 */
package com.velvaria.ui.homepage.straightwedding;
import com.velvaria.utils.Tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.velvaria.R;
import com.velvaria.adapter.StraightWeddingCommentAdapter;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.HotelComments;
import com.velvaria.entity.StraightWeddingHome;
import com.velvaria.entity.StraightWeddingWenDa;
import com.velvaria.task.StraightWedingHomeTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class StraightWeddingCommentFragment extends BaseFragment {

    @ViewInject(R.id.comment_listView)
    private MyListView commentListview;
    private View view;
    private StraightWeddingHome home;
    private View footerView;
    /**
     * Each instance has its own adapter, null until a load brings comments. upDate dereferences
     * it, so a load must have created it first.
     */
    private StraightWeddingCommentAdapter commentAdapter;
    ArrayList<HotelComments> hotelComments = new ArrayList<HotelComments>();
    /**
     * Sent as the limit value of each request, with currentCommentPage as the page; nothing here
     * moves the page forward, so every load asks for page 1.
     */
    private String limit = String.valueOf(20);
    private int currentCommentPage = 1;
    /**
     * Type tag passed to the adapter when it is built and again in upDate; the wenda fragment
     * passes its own tag to the same adapter class.
     */
    private static String Comment = "Comment";


    public StraightWeddingCommentFragment() {

    }

    /**
     * Swaps the held list reference; a later load clears and refills whichever list is held at
     * that moment, in place.
     */
    public void setHotelComments(ArrayList<HotelComments> hotelComments) {
        this.hotelComments = hotelComments;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.straight_wedding_home_comment_layout, null);
        ViewUtils.inject(this,view);
        return view;
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * The type and wenDas arguments are ignored. The adapter is always switched to the
     * comment type with the given list.
     */
    public void  upDate(String type,ArrayList<HotelComments> hotelComments,ArrayList<StraightWeddingWenDa> wenDas){
        commentAdapter.updateType(Comment);
        commentAdapter.updateList(hotelComments,null);
        // The height is measured after updateList, so getView builds the new rows; it is then
        // refreshed with notifyDataSetChanged.
        setListViewHeightBasedOnChildren(0);
        commentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void eventDispose() {
        super.eventDispose();
        // The footer is added before any adapter is set, which older Android ListView versions
        // require for footers.
        footerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.zhiyinghunqing_layout_footer_view, null);
        commentListview.addFooterView(footerView);


        getHomepageStraightDate();



    }

    public void getHomepageStraightDate() {

        // The task hands its result to a handler on the main looper, so the list and adapter are
        // only touched on the UI thread; msg.obj is the task itself, read for its status and home.
        StraightWedingHomeTask straightTask = new StraightWedingHomeTask(
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        StraightWedingHomeTask straightdata = (StraightWedingHomeTask) msg.obj;
                        // Status 0 takes the loaded home, -1 shows the no-data prompt, and any
                        // other status is ignored.
                        switch (straightdata.isDataExist()) {
                            case 0: {
                                home = new StraightWeddingHome();
                                home = straightdata.getHome();
                                // Replaces the rows of the list already held, so repeated loads
                                // do not accumulate rows.
                                hotelComments.clear();
                                hotelComments.addAll(home.getHotelComments());
                                // A new adapter is built only when rows came back; with an empty
                                // result, any earlier adapter stays attached to the list.
                                if (ValidateUtil.isNotEmptyObjectOrString(home)
                                        && ValidateUtil.isNotEmptyCollection(hotelComments)) {
                                    commentAdapter = new StraightWeddingCommentAdapter(hotelComments, null,null,getActivity(),Comment);
                                    commentListview.setAdapter(commentAdapter);
                                    commentAdapter.notifyDataSetChanged();
                                }

                                break;
                            }
                            case -1: {
                                Tools.showPrompt(ContextHelper
                                        .getResourceText(GaudetenetApplication
                                                        .getAppContext(),
                                                R.string.tips_no_data),
                                        1);
                                break;

                            }
                            default:
                                break;
                        }
                    }
                }, 1);
        try {
            String url = "shop-direct_shop.html";
            String[] keys = {
                    "shop_id", "limit", "page"};
            // Keys and values pair by index, e.g. shop_id = the current city's shop id, limit =
            // "20", page = 1.
            Object[] values = {FileManagement.getCurrCity().getShopId(), limit, currentCommentPage};

            straightTask.sendRequest(url, 1, keys, values, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListViewHeightBasedOnChildren(int attHeight) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = commentListview.getAdapter();

        // Before the first successful load there is no adapter, so the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh with no recycled view and measured with unspecified size (0,
            // 0), so its natural height is used.
            View listItem = listAdapter.getView(i, null, commentListview);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = commentListview.getLayoutParams();
        // Rows plus the gaps between them: e.g. 3 rows of 120 px with a 2 px divider give 360 + 2
        // × 2 = 364, then attHeight is added.
        params.height = totalHeight
                + (commentListview.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = params.height+attHeight;

        commentListview.setLayoutParams(params);

    }
    /**
     * Resizes the list, scrolls toward index 4 (the fifth row), and refreshes the adapter only if
     * a load has already created it.
     */
    public void setViewHeightComment() {
        setListViewHeightBasedOnChildren(0);
        commentListview.smoothScrollToPosition(4);
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }



}
