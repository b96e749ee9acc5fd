/*
 * Shows one hotel's menus as an expandable list that sits inside the header row of a RecyclerView.
 * newInstance stores the hotel id, and createContentView builds the views once through initViews,
 * then calls initMenuData. initMenuData reads the id, shows a loading dialog and calls loadMenus.
 * Each API callback dismisses the dialog: success passes the data to showMenus, which either hands
 * the list to HotelMenuAdapter or shows the empty view, and failure shows the empty view.
 * initViews must run before any callback, because the callbacks use recyclerView, emptyView,
 * loadingFooter and menuAdapter.
 */
package com.velvaria.ui.hotel.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.hotel.HotelMenuEntity;
import com.velvaria.entity.hotel.HotelMenuListEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.weddinghotels.scroll.FixGridLayout;
import com.velvaria.widget.MyExpandableListView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.mjhttplibrary.base.MJBaseHttpResult;

import com.velvaria.ui.BaseFragment2;
import app.hotel.api.HotelApiManager;
import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;

import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class HotelMenuListFragment extends BaseFragment2 {
    public RecyclerView recyclerView;
    public RelativeLayout reLayout;
    public MyExpandableListView expandList;
    public View emptyView;
    public TextView emptyText;
    private HotelMenuAdapter menuAdapter;
    private HotelMenuRecyclerAdapter recyclerAdapter;
    private LoadingFooter loadingFooter;
    public View rootView = null;
    private Context context;
    /**
     * Stays empty if the fragment has no arguments, and the request is then sent with the empty
     * id.
     */
    private String hotelId = "";
    /**
     * Returned by the recycler's touch listener. This class never sets it to true, so the listener
     * never consumes touches.
     */
    private boolean touchEvent = false;

    private void initMenuData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //获取饭店id
            hotelId = bundle.getString("hotel_id", "0");
        }
        // Shown before the request starts; both callbacks in loadMenus dismiss it.
        LoadingDialogHelper.getInstance().showLoading(getActivity(), "正在请求数据。。。");
        loadMenus();
    }

    private void initViews(View v) {
        reLayout = (RelativeLayout) v.findViewById(R.id.re_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        emptyView = v.findViewById(R.id.view_empty);
        emptyText = (TextView) v.findViewById(R.id.text_empty);
        emptyText.setText("暂无内容，请联系销售人员获得");
        reLayout.setBackgroundResource(R.color.color_f7f7f7);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        try {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //如果为true表示拦截
                    return touchEvent;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole expandable list lives inside this one header layout. This class adds only this
        // header and the footer to the recycler adapter.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.activity_new_hotel_menu, null);
        recyclerAdapter = new HotelMenuRecyclerAdapter();
        recyclerAdapter.removeHeader();
        recyclerAdapter.addHeaderView(header);
        expandList = (MyExpandableListView) header.findViewById(R.id.expandList);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.requestFocusFromTouch();
        // Guards against adding a second footer if initViews runs again on the same instance.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            // 设置尾布局
            recyclerAdapter.addFooterView(loadingFooter);
        }
        menuAdapter = new HotelMenuAdapter(getActivity());
        // Removes the default expand indicator; getGroupView draws its own arrow and label
        // instead.
        expandList.setGroupIndicator(null);
        expandList.setAdapter(menuAdapter);
    }

    /**
     * Stores the id under "hotel_id", the key initMenuData reads back.
     */
    public static HotelMenuListFragment newInstance(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("hotel_id", shopId);
        HotelMenuListFragment fragment = new HotelMenuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null entity changes nothing, so the recycler stays visible but empty. When menus arrive,
     * the footer is set to TheEnd because the whole list comes in one response. A list that passes
     * isNotEmpty but has size zero still ends on the empty view. With three menus, the adapter
     * shows three collapsed groups.
     */
    public void showMenus(HotelMenuListEntity entity) {
        if (entity != null) {
            if (StringUtils.isNotEmpty(entity.getMenus())) {
                recyclerView.setVisibility(View.VISIBLE);
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
                if (entity.getMenus().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Keeps the caller's list reference, not a copy, then notifies the expandable
                    // list to redraw.
                    menuAdapter.setMenus(entity.getMenus());
                    menuAdapter.refresh();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadMenus() {
        // The context here is the activity set in createContentView, which runs before
        // initMenuData.
        HotelApiManager.getInstance(context).getHotelMenuList(hotelId, new HttpCallback<MJBaseHttpResult<HotelMenuListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<HotelMenuListEntity> result, String strResult) {
                LoadingDialogHelper.getInstance().dismissLoading();
                // A null data field reaches showMenus, which then does nothing.
                HotelMenuListEntity entity = result.getData();
                showMenus(entity);
            }

            @Override
            public void onFailure(String strMsg) {
                LoadingDialogHelper.getInstance().dismissLoading();
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * The root view is built once and reused whenever the fragment's view is recreated. initViews
     * and initMenuData run only on first creation, so the menus are requested once per fragment
     * instance.
     */
    @Override
    public View createContentView(LayoutInflater inflater) {
        // Refreshed on every call, so the adapter and API calls made afterward use the current
        // activity.
        context = getActivity();
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
            initViews(rootView);
            initMenuData();
        } else {
            // 复用已创建的根视图前，先从旧的父视图中移除
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onReset() {

    }

    /**
     * Used here to carry the header that holds the expandable list and the loading footer.
     */
    public class HotelMenuRecyclerAdapter extends BaseRecyclerAdapter<String> {

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup arg0, int arg1) {
            return null;
        }

    }

    /**
     * Maps each HotelMenuEntity to one group, a header row with photo, title and prices. Each
     * group has exactly one child row, which lists the entity's A and B set menus as dish grids.
     */
    public class HotelMenuAdapter extends BaseExpandableListAdapter {

        private Context context;
        public List<HotelMenuEntity> menuEntities;

        public HotelMenuAdapter(Context context) {
            this.context = context;
            this.menuEntities = new ArrayList<HotelMenuEntity>();
        }

        public void refresh() {
            this.notifyDataSetChanged();
        }

        public void setMenus(List<HotelMenuEntity> entities) {
            this.menuEntities = entities;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the group's whole entity whatever the child position, since each group has
            // only one child.
            return menuEntities.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Reuses a recycled row through its tag holder. Whether set B appears depends on set A
         * being non-empty.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            DetailVHolder vHolder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_new_hotel_menu_detail, parent, false);
                vHolder = new DetailVHolder(convertView);
                convertView.setTag(vHolder);
            } else {
                vHolder = (DetailVHolder) convertView.getTag();
            }
            // A recycled row still holds the previous group's set views; without this they would
            // pile up under the new ones.
            vHolder.menuDetailAllOrders.removeAllViews();
            // With no set A, the entity's content text is shown in its place, and set B is never
            // checked.
            if (menuEntities.get(groupPosition).getSet_a() == null || menuEntities.get(groupPosition).getSet_a().size() == 0) {
                vHolder.menuDetailAllOrders.addView(createEmptyView(menuEntities.get(groupPosition).getContent()));
            } else {
                vHolder.menuDetailAllOrders.addView(createSetView(menuEntities.get(groupPosition).getSet_a(), 0));
                if (menuEntities.get(groupPosition).getSet_b() != null && menuEntities.get(groupPosition).getSet_b().size() != 0) {
                    vHolder.menuDetailAllOrders.addView(createSetView(menuEntities.get(groupPosition).getSet_b(), 1));
                }
            }
            return convertView;
        }

        /**
         * Builds one titled block for a set, with setType 1 giving the B label and any other value
         * giving the A label. Each dish goes into a FixGridLayout whose cell size is derived from
         * the screen width and the longest dish name. For an empty list, only the title shows.
         */
        private View createSetView(List<String> list, int setType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_menu_container, null);
            TextView orderName = (TextView) view.findViewById(R.id.menu_detail_case_name);
            if (setType == 1) {
                orderName.setText("B套餐菜单");
            } else {
                orderName.setText("A套餐菜单");
            }
            if (StringUtils.isNotEmpty(list)) {
                FixGridLayout layout = (FixGridLayout) view.findViewById(R.id.menu_detail_case_order_layout);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                // Takes off 165/1080 of the width, then splits the rest into 12 cells with integer
                // division. For example, a width of 1080 gives 1080 - 165 = 915 and a cell width
                // of 915 / 12 = 76. A width of 720 gives 720 - 110 = 610 and a cell width of 50.
                int space = width - ((width * 165) / 1080);
                layout.setmCellWidth(space / 12);
                int length = 0;
                String longest = "";
                // Names are trimmed before display and measuring. The longest name is counted in
                // characters, and on a tie the first one found is kept.
                for (String s : list) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.hotel_menu_view_case_item_new, null);
                    TextView name = (TextView) itemView.findViewById(R.id.menu_detail_case_order_name);
                    String str = s.trim();
                    if (str.length() > length) {
                        length = str.length();
                        longest = str;
                    }
                    name.setText(str);
                    layout.addView(itemView);
                }
                // 单元格高度按最长菜名的宽度计算
                TextPaint textPaint = new TextPaint();
                // 15sp is converted to pixels with scaledDensity, so the measured size follows the
                // user's font scale. The two trailing spaces add padding, and the cast truncates
                // the result.
                float fontSize = 15.0f * getResources().getDisplayMetrics().scaledDensity;
                textPaint.setTextSize(fontSize);
                float len = textPaint.measureText(longest + "  ");
                layout.setmCellHeight((int) len);
            }
            return view;
        }


        //空内容的套餐
        private View createEmptyView(String content) {
            // This layout reuses the menu_detail_case_name id to show the content text instead of
            // a set title.
            View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_menu_empty_container, null);
            TextView emptyText = (TextView) view.findViewById(R.id.menu_detail_case_name);
            emptyText.setText(content);
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Fixed at one, so expanding any group shows a single detail row.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // The position itself serves as the group object; getGroupId and the non-stable ids
            // also rely only on position.
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return menuEntities.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            HeaderVHolder vHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_new_hotel_menu_header, parent, false);
                vHolder = new HeaderVHolder(convertView);
                convertView.setTag(vHolder);
            } else {
                vHolder = (HeaderVHolder) convertView.getTag();
            }
            // The arrow and its word are set on every bind because recycled rows may carry
            // another group's state.
            if (isExpanded) {
                vHolder.ivArrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_hotel_order_arrow_up, 0, 0, 0);
                vHolder.ivArrow.setText("收起");
            } else {
                vHolder.ivArrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_hotel_order_arrow_down, 0, 0, 0);
                vHolder.ivArrow.setText("展开");
            }
            // The arrow state above is set even when the entity is null. Only the text and image
            // below are skipped in that case.
            HotelMenuEntity hotelOrderEntity = menuEntities.get(groupPosition);
            if (hotelOrderEntity != null) {
                ImageManager.getInstance().loadCircleImageWithPlaceholder(context, hotelOrderEntity.getPhoto().getPath(), vHolder.ivOrderIco, R.drawable.holder_mj_small);
                // setFlags replaces all paint flags, leaving just strike-through and anti-aliasing
                // on the old price. Only the old price gets the currency sign; the current price
                // is shown exactly as it is stored.
                vHolder.txtPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                vHolder.txtPriceOld.setText("￥" + hotelOrderEntity.getMarket_price());
                vHolder.txtPriceNow.setText(hotelOrderEntity.getPrice());
                vHolder.txtOrderName.setText(hotelOrderEntity.getTitle());
            }
            return convertView;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows do not take selection, so tapping a detail row has no list-level effect.
            return false;
        }

        /**
         * ButterKnife.bind fills these fields through the HeaderVHolder binding class. That class
         * assigns the fields directly, so they cannot be private.
         */
        public class HeaderVHolder {
            @BindView(R.id.iv_order_ico)
            public ImageView ivOrderIco;
            @BindView(R.id.txt_order_name)
            public TextView txtOrderName;
            @BindView(R.id.iv_arrow)
            public TextView ivArrow;
            @BindView(R.id.txt_price_now)
            public TextView txtPriceNow;
            @BindView(R.id.txt_price_old)
            public TextView txtPriceOld;

            public HeaderVHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

        /**
         * Holds the container that getChildView clears and refills on every bind. ButterKnife.bind
         * fills these fields through the DetailVHolder binding class.
         */
        public class DetailVHolder {
            @BindView(R.id.menu_detail_all_orders)
            public LinearLayout menuDetailAllOrders;
            @BindView(R.id.hotel_detail_scrollview)
            public ScrollView hotelDetailScrollview;

            public DetailVHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

    }
}
