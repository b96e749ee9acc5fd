/*
 * Lets the user pick one value in each of up to four filter groups fetched from the server for a
 * shop category, then reloads the case list of ProductionAcitvity with those picks and closes.
 * onPreOnCreate takes the category from the intent's "position" index into
 * UserManager.getShopsTypes() and calls loadFilterConditions, whose main-thread handler fills
 * attrValues1 to attrValues4 and then calls refreshAll. FilterGroupAdapter gives one ListView row
 * per group and binds each of rows 0 to 3 to a grid backed by the matching FilterOptionAdapter. A
 * tap on an option stores selectedIndexN, and selectGroupNOption rebuilds checkedFlagsN and
 * redraws. The search click reads the four selected indexes to build the query.
 */
package com.velvaria.ui.production;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.AttrValues;
import com.velvaria.entity.QueryHotleType;
import com.velvaria.entity.ShopsType;
import com.velvaria.entity.task.HttpQueryConditionTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.activity.ProductionAcitvity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Filter screen whose layout, case_search_view, is set by the ContentView annotation; the
 * ViewInject fields below name view ids in that layout.
 */
@ContentView(value = R.layout.case_search_view)
public class BusinessProductionSearch extends BaseActivity {


    /**
     * Made visible by refreshAll once filter data has arrived.
     */
    @ViewInject(value = R.id.case_serch_button)
    Button searchButton;

    /**
     * Shows one row per entry of queryTypes through FilterGroupAdapter.
     */
    @ViewInject(value = R.id.case_sreach_listview)
    ListView groupListView;


    /**
     * Stays null until refreshAll. selectGroupNOption notifies it only when the matching option
     * adapter exists, and only this adapter's rows create option adapters, so it is set by then.
     */
    FilterGroupAdapter groupAdapter = null;

    /**
     * Each is created lazily by FilterGroupAdapter.getView for its row (0 to 3) and then kept, so
     * the notify in selectGroupNOption reaches the same adapter the grid shows. Each stays null
     * until its row is drawn.
     */
    FilterOptionAdapter1 optionAdapter1;
    FilterOptionAdapter2 optionAdapter2;
    FilterOptionAdapter3 optionAdapter3;
    FilterOptionAdapter4 optionAdapter4;


    /**
     * Server groups with any "sortBy" entry removed; position i here matches the option list
     * attrValues(i+1).
     */
    private ArrayList<QueryHotleType> queryTypes = new ArrayList<QueryHotleType>();
    /**
     * Options of group 1. After loading, element 0 is a blank AttrValues that stands for no
     * restriction and is drawn with the fixed "不限" label. The server values follow it.
     */
    private ArrayList<AttrValues> attrValues1 = new ArrayList<AttrValues>();
    private ArrayList<AttrValues> attrValues2 = new ArrayList<AttrValues>();
    private ArrayList<AttrValues> attrValues3 = new ArrayList<AttrValues>();
    private ArrayList<AttrValues> attrValues4 = new ArrayList<AttrValues>();

    /**
     * Parallel to attrValues1: after selectGroup1Option, only the element at selectedIndex1 is
     * true. The index starts at 0, the blank entry, so group 1 is unrestricted until the user taps
     * a value.
     */
    private ArrayList<Boolean> checkedFlags1 = new ArrayList<Boolean>();
    private int selectedIndex1 = 0;

    private ArrayList<Boolean> checkedFlags2 = new ArrayList<Boolean>();
    private int selectedIndex2 = 0;

    private ArrayList<Boolean> checkedFlags3 = new ArrayList<Boolean>();
    private int selectedIndex3 = 0;

    private ArrayList<Boolean> checkedFlags4 = new ArrayList<Boolean>();
    private int selectedIndex4 = 0;

    /**
     * Handles both the back button and the search button.
     */
    @OnClick({R.id.my_back, R.id.case_serch_button})
    public void star(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.case_serch_button:

                // The local names run one below the fields: attrValues0 holds the group 1 pick
                // (this.attrValues1), attrValues1 holds the group 2 pick, and so on. A group with
                // an empty list keeps a fresh AttrValues.
                AttrValues  attrValues0=new AttrValues();
                AttrValues attrValues1 = new AttrValues();
                AttrValues attrValues2 =new AttrValues();

                AttrValues attrValues3=new AttrValues();


                // When the shop types are gone, a search tap does nothing and the screen stays
                // open.
                if(UserManager.getShopsTypes()!=null){
                    if(this.attrValues1.size()>0) {
                        // selectedIndexN is only set to 0 or to a tapped adapter position, so it
                        // is a valid index whenever the list is non-empty.
                        attrValues0 = this.attrValues1.get(this.selectedIndex1);
                    }

                    if(this.attrValues2.size()>0) {
                        attrValues1 = this.attrValues2.get(this.selectedIndex2);
                    }
                    if(this.attrValues3.size()>0) {
                        attrValues2 = this.attrValues3.get(this.selectedIndex3);
                    }

                    if(this.attrValues4.size()>0) {
                        attrValues3 = this.attrValues4.get(this.selectedIndex4);
                    }


                    // The ids of groups 2 to 4 are joined with "*". A star is appended only after
                    // a non-empty id, so an empty group adds nothing. For ids "12", "" and "34"
                    // the result is "12*" + "" + "34" = "12*34".
                    StringBuffer ids = new StringBuffer();
                    ids.append(attrValues1.getAttr_value_id());
                    if (!Utils.isEmpty(attrValues1.getAttr_value_id())) {
                        ids.append("*");
                    }
                    ids.append(attrValues2.getAttr_value_id());
                    if (!Utils.isEmpty(attrValues2.getAttr_value_id())) {
                        ids.append("*");
                    }
                    ids.append(attrValues3.getAttr_value_id());

                    // Removes one trailing star, left when the last non-empty id came before an
                    // empty one. For "12", "5" and "" the buffer is "12*5*", which becomes "12*5".
                    if (ids.length() > 0
                            && ids.substring(ids.length() - 1, ids.length()).equals(
                            "*")) {
                        ids.replace(ids.length() - 1, ids.length(), "");
                    }
                    // When no ProductionAcitvity instance is set, nothing is loaded and this
                    // screen stays open.
                    if (ProductionAcitvity.instance!=null){
                        // Resets paging so the filtered load starts from page 1. The group 1 id is
                        // passed on its own, ahead of the joined ids of the other groups.
                        ProductionAcitvity.instance.pageNo=1;

                        ProductionAcitvity.instance.loadCases(true,attrValues0.getAttr_value_id(), ids.toString());

                        finish();
                    }
                }


                break;

        }
    }


    /**
     * Rebuilds every flag list before the new group adapter is set, so each grid finds its flags
     * as long as its option list. On the first call the option adapters are still null, so no
     * notify runs until the rows create them.
     */
    public void refreshAll() {
        selectGroup1Option(selectedIndex1);
        selectGroup2Option(selectedIndex2);
        selectGroup3Option(selectedIndex3);
        selectGroup4Option(selectedIndex4);
        searchButton.setVisibility(View.VISIBLE);
        groupAdapter = new FilterGroupAdapter(this);
        groupListView.setAdapter(groupAdapter);
    }


    /**
     * Rebuilds the flags so that only the element at index is true. With 4 options and index 2 the
     * list is [false, false, true, false]. An index outside the list leaves every flag false. The
     * redraw is skipped while the grid's adapter has not been created yet.
     */
    public void selectGroup1Option(int index) {
        checkedFlags1.clear();
        for (int i = 0; i < attrValues1.size(); i++) {
            if (i == index) {
                checkedFlags1.add(true);
            } else {
                checkedFlags1.add(false);
            }
        }
        if (optionAdapter1 != null) {
            optionAdapter1.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Requests the filter groups for category Cat_id and the current city. The reply is handled
     * asynchronously by the handler below. The caller shows the loading dialog first.
     */
    public void loadFilterConditions(String Cat_id) {
        // Bound to the main looper, so refreshAll and the adapter changes run on the UI thread
        // whatever thread delivers the message.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is closed for every reply, before its result is checked.
                LoadingDialogManager.getInstance().dismissDialog();
                HttpQueryConditionTask task = (HttpQueryConditionTask) msg.obj;
                // Only result 0 is handled; any other value leaves the lists empty and the grids
                // unbuilt.
                switch (task.isDataExist()) {
                    case 0:

                        // The lists are filled only when getError() is non-empty in this branch;
                        // otherwise the screen stays empty.
                        if (!Utils.isEmpty(task.getError())) {
                            queryTypes = task.getqTypeList();

                            for (int i = 0; i < queryTypes.size(); i++) {
                                QueryHotleType q = queryTypes.get(i);
                                // A "sortBy" group is removed from queryTypes so it gets no row
                                // and no option list, and the next group takes its position.
                                if (q.getId().equals("sortBy")) {
                                    queryTypes.remove(i);
                                    i--;
                                    continue;
                                }
                                // After removals, i counts only the kept groups. With server order
                                // [a, sortBy, b], a fills attrValues1 and b fills attrValues2. A
                                // fifth kept group gets a row but no option list.
                                if (i == 0) {
                                    // The leading blank entry lets index 0 mean "no restriction"
                                    // in every group, and it matches the starting selectedIndex of
                                    // 0.
                                    attrValues1.add(new AttrValues());
                                    attrValues1.addAll(q.getList());
                                }else if(i==1){
                                    attrValues2.add(new AttrValues());
                                    attrValues2.addAll(q.getList());
                                }else if(i==2){
                                    attrValues3.add(new AttrValues());
                                    attrValues3.addAll(q.getList());
                                }else if(i==3){
                                    attrValues4.add(new AttrValues());
                                    attrValues4.addAll(q.getList());
                                }
                            }
                            // Runs once the lists are filled, so the flag lists and grids are
                            // sized from the loaded data.
                            refreshAll();
                        }
                        break;
                }
            }
        };
    
        // On a send failure the handler never runs, so the loading dialog is closed here and a
        // network error shown; the lists stay empty.
        HttpQueryConditionTask qclHotel = new HttpQueryConditionTask(handler, 1);
        try {
            // The parameter names pair by position with the values: city_id takes the current
            // city's id and cat_id takes Cat_id.
            qclHotel.sendRequest("case-fetchQueryCondition.html", 1, new String[]{"city_id", "cat_id"}, 
                    new Object[]{UserManager.getCurrentCity().getCityid(), Cat_id}, null);
        } catch (HttpException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissDialog();
            ToastUtil.show("网络异常！", 1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissDialog();
            ToastUtil.show("网络异常！", 1);
        } catch (BaseException e) {
            e.printStackTrace();
            LoadingDialogManager.getInstance().dismissDialog();
            ToastUtil.show("网络异常！", 1);
        }
    }



    /**
     * Same as selectGroup1Option, applied to group 2's flags, list and grid.
     */
    public void selectGroup2Option(int index) {
        checkedFlags2.clear();
        for (int i = 0; i < attrValues2.size(); i++) {
            if (i == index) {
                checkedFlags2.add(true);
            } else {
                checkedFlags2.add(false);
            }
        }
        if (optionAdapter2 != null) {
            optionAdapter2.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as selectGroup1Option, applied to group 3.
     */
    public void selectGroup3Option(int index) {
        checkedFlags3.clear();
        for (int i = 0; i < attrValues3.size(); i++) {
            if (i == index) {
                checkedFlags3.add(true);
            } else {
                checkedFlags3.add(false);
            }
        }
        if (optionAdapter3 != null) {
            optionAdapter3.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as selectGroup1Option, applied to group 4.
     */
    public void selectGroup4Option(int index) {
        checkedFlags4.clear();
        for (int i = 0; i < attrValues4.size(); i++) {
            if (i == index) {
                checkedFlags4.add(true);
            } else {
                checkedFlags4.add(false);
            }
        }
        if (optionAdapter4 != null) {
            optionAdapter4.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Needs an intent extra "position" that is a valid index into UserManager.getShopsTypes(); a
     * missing bundle or an index out of range throws here. With no shop types, neither the dialog
     * nor a request is started.
     */
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

        int type = getIntent().getExtras().getInt("position");
        if (UserManager.getShopsTypes() == null) {
        } else {
            LoadingDialogManager.getInstance().showDialog(BusinessProductionSearch.this, "正在加载中...");
            ArrayList<ShopsType> list = UserManager.getShopsTypes();
            String shoptypeid = list.get(type).getCat_id();
            loadFilterConditions(shoptypeid);
        }
    }

    @Override
    public void releaseMemory() {
    }


    /**
     * Kept in the cell's tag so a recycled cell reuses its injected TextView instead of looking it
     * up again.
     */
    class OptionViewHolder {
        @ViewInject(value = R.id.hot_city_name)
        public TextView titleText;
    }


    /**
     * Grid adapter for group 1. It reads the activity's attrValues1 and checkedFlags1 directly, so
     * it holds no copy of the data.
     */
    class FilterOptionAdapter1 extends BaseAdapter {
        Context context;

        public FilterOptionAdapter1(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return attrValues1.size();
        }

        @Override
        public Object getItem(int position) {
            return attrValues1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int q = position;
            OptionViewHolder holder;
            // Bound to the final q by the click listener below, so each cell selects the position
            // it was drawn for, even after recycling.
            final AttrValues lArea = attrValues1.get(position);
            if (convertView == null) {
                holder = new OptionViewHolder();
                convertView = Utils.LoadXmlView(BusinessProductionSearch.this, R.layout.wedding_hotel_query_type_view_item);
                //这行代码赋于了convertview对象里的视图组件。
                ViewUtils.inject(holder, convertView);
                // 表示这个viewholder赋于了convertview 当数据加载完毕以后，同样调用convertview.gettag就能得到这个viewhold.
                convertView.setTag(holder);
            } else {
                // 当convertView != null时，直接从convertview.gettag取得这个viewhold对象就行啦
                holder = (OptionViewHolder) convertView.getTag();
            }

            // An empty title marks the blank "no restriction" entry added in loadFilterConditions.
            if (Utils.isEmpty(lArea.getTitle())) {
                holder.titleText.setText("不限");

            } else {
                holder.titleText.setText(lArea.getTitle());

            }

            // Needs checkedFlags1 to be at least as long as attrValues1; refreshAll and
            // selectGroup1Option rebuild it from that list.
            if (checkedFlags1.get(position)) {

                holder.titleText.setBackgroundResource(R.drawable.hotel_query_pitch_on);
                holder.titleText.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.titleText.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
                holder.titleText.setTextColor(getResources().getColor(R.color.graytext));

            }

            //OnClickListener 取消以前选中了的checkedFlag,刷新viewhold的方式修改textview的值。以及改变它的值和样式。
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    // Stores the pick for the search click, then redraws group 1 so only this cell
                    // shows the selected style.
                    selectedIndex1 = q;
                    selectGroup1Option(selectedIndex1);

                }
            });

            return convertView;
        }
    }


    /**
     * Same as FilterOptionAdapter1 but reads attrValues2, checkedFlags2 and selectedIndex2.
     */
    class FilterOptionAdapter2 extends BaseAdapter {
        Context context;

        public FilterOptionAdapter2(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return attrValues2.size();
        }

        @Override
        public Object getItem(int position) {
            return attrValues2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int q = position;
            OptionViewHolder holder;
            final AttrValues lArea = attrValues2.get(position);
            if (convertView == null) {
                holder = new OptionViewHolder();
                convertView = Utils.LoadXmlView(BusinessProductionSearch.this, R.layout.wedding_hotel_query_type_view_item);
                //这行代码赋于了convertview对象里的视图组件。
                ViewUtils.inject(holder, convertView);
                // 表示这个viewholder赋于了convertview 当数据加载完毕以后，同样调用convertview.gettag就能得到这个viewhold.
                convertView.setTag(holder);
            } else {
                // 当convertView != null时，直接从convertview.gettag取得这个viewhold对象就行啦
                holder = (OptionViewHolder) convertView.getTag();
            }

            if (Utils.isEmpty(lArea.getTitle())) {
                holder.titleText.setText("不限");

            } else {
                holder.titleText.setText(lArea.getTitle());

            }

            // Relies on checkedFlags2 being rebuilt from attrValues2 before the grid draws.
            if (checkedFlags2.get(position)) {

                holder.titleText.setBackgroundResource(R.drawable.hotel_query_pitch_on);
                holder.titleText.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.titleText.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
                holder.titleText.setTextColor(getResources().getColor(R.color.graytext));

            }

            //OnClickListener 取消以前选中了的checkedFlag,刷新viewhold的方式修改textview的值。以及改变它的值和样式。
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    selectedIndex2 = q;
                    selectGroup2Option(selectedIndex2);

                }
            });

            return convertView;
        }
    }




    /**
     * Same as FilterOptionAdapter1 but reads attrValues3, checkedFlags3 and selectedIndex3.
     */
    class FilterOptionAdapter3 extends BaseAdapter {
        Context context;

        public FilterOptionAdapter3(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return attrValues3.size();
        }

        @Override
        public Object getItem(int position) {
            return attrValues3.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int q = position;
            OptionViewHolder holder;
            final AttrValues lArea = attrValues3.get(position);
            if (convertView == null) {
                holder = new OptionViewHolder();
                convertView = Utils.LoadXmlView(BusinessProductionSearch.this, R.layout.wedding_hotel_query_type_view_item);
                //这行代码赋于了convertview对象里的视图组件。
                ViewUtils.inject(holder, convertView);
                // 表示这个viewholder赋于了convertview 当数据加载完毕以后，同样调用convertview.gettag就能得到这个viewhold.
                convertView.setTag(holder);
            } else {
                // 当convertView != null时，直接从convertview.gettag取得这个viewhold对象就行啦
                holder = (OptionViewHolder) convertView.getTag();
            }

            if (Utils.isEmpty(lArea.getTitle())) {
                holder.titleText.setText("不限");

            } else {
                holder.titleText.setText(lArea.getTitle());

            }

            // Relies on checkedFlags3 being rebuilt from attrValues3 before the grid draws.
            if (checkedFlags3.get(position)) {

                holder.titleText.setBackgroundResource(R.drawable.hotel_query_pitch_on);
                holder.titleText.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.titleText.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
                holder.titleText.setTextColor(getResources().getColor(R.color.graytext));

            }

            //OnClickListener 取消以前选中了的checkedFlag,刷新viewhold的方式修改textview的值。以及改变它的值和样式。
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    selectedIndex3 = q;
                    selectGroup3Option(selectedIndex3);

                }
            });

            return convertView;
        }
    }


    /**
     * Same as FilterOptionAdapter1 but reads attrValues4, checkedFlags4 and selectedIndex4.
     */
    class FilterOptionAdapter4 extends BaseAdapter {
        Context context;

        public FilterOptionAdapter4(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return attrValues4.size();
        }

        @Override
        public Object getItem(int position) {
            return attrValues4.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int q = position;
            OptionViewHolder holder;
            final AttrValues lArea = attrValues4.get(position);
            if (convertView == null) {
                holder = new OptionViewHolder();
                convertView = Utils.LoadXmlView(BusinessProductionSearch.this, R.layout.wedding_hotel_query_type_view_item);
                //这行代码赋于了convertview对象里的视图组件。
                ViewUtils.inject(holder, convertView);
                // 表示这个viewholder赋于了convertview 当数据加载完毕以后，同样调用convertview.gettag就能得到这个viewhold.
                convertView.setTag(holder);
            } else {
                // 当convertView != null时，直接从convertview.gettag取得这个viewhold对象就行啦
                holder = (OptionViewHolder) convertView.getTag();
            }

            if (Utils.isEmpty(lArea.getTitle())) {
                holder.titleText.setText("不限");

            } else {
                holder.titleText.setText(lArea.getTitle());

            }

            // Relies on checkedFlags4 being rebuilt from attrValues4 before the grid draws.
            if (checkedFlags4.get(position)) {

                holder.titleText.setBackgroundResource(R.drawable.hotel_query_pitch_on);
                holder.titleText.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.titleText.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
                holder.titleText.setTextColor(getResources().getColor(R.color.graytext));

            }

            //OnClickListener 取消以前选中了的checkedFlag,刷新viewhold的方式修改textview的值。以及改变它的值和样式。
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    selectedIndex4 = q;
                    selectGroup4Option(selectedIndex4);

                }
            });

            return convertView;
        }
    }





    /**
     * Draws one row per kept group: a title and a grid of that group's options. A new instance is
     * made by each refreshAll call.
     */
    class FilterGroupAdapter extends BaseAdapter {
        Context context;

        public FilterGroupAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return queryTypes.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the QueryHotleType, so callers must read queryTypes
            // themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FilterGroupHolder holder;

            if (convertView == null) {
                holder = new FilterGroupHolder();
                convertView = Utils.LoadXmlView(BusinessProductionSearch.this, R.layout.find_bus_sreach_view);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (FilterGroupHolder) convertView.getTag();
            }

            QueryHotleType qClass = queryTypes.get(position);

            // The row position picks which option adapter the grid gets; row i pairs with
            // attrValues(i+1) through the index order set in loadFilterConditions.
            switch (position) {
                case 0:

                    // Only the first group's title gets the full-width colon appended.
                    holder.titleView.setText(qClass.getTitle() + "：");
                    // Reusing an existing adapter keeps the instance that selectGroup1Option
                    // notifies in step with the one this grid shows.
                    if (optionAdapter1 == null) {
                        optionAdapter1 = new FilterOptionAdapter1(BusinessProductionSearch.this);
                    }
                    holder.optionGrid.setAdapter(optionAdapter1);
                    break;
                case 1:
                    holder.titleView.setText(qClass.getTitle());
                    if (optionAdapter2 == null) {
                        optionAdapter2 = new FilterOptionAdapter2(BusinessProductionSearch.this);
                    }
                    holder.optionGrid.setAdapter(optionAdapter2);
                    break;

                case 2:
                    holder.titleView.setText(qClass.getTitle());
                    if (optionAdapter3 == null) {
                        optionAdapter3 = new FilterOptionAdapter3(BusinessProductionSearch.this);
                    }
                    holder.optionGrid.setAdapter(optionAdapter3);
                    break;
                case 3:
                    holder.titleView.setText(qClass.getTitle());
                    if (optionAdapter4 == null) {
                        optionAdapter4 = new FilterOptionAdapter4(BusinessProductionSearch.this);
                    }
                    holder.optionGrid.setAdapter(optionAdapter4);
                    break;

                // Rows past the fourth group are returned without a title or a grid adapter being
                // set here.
                default:
                    break;
            }


            return convertView;
        }

        /**
         * Cached in each row's tag; the fields are filled by ViewUtils.inject from the
         * find_bus_sreach_view layout.
         */
        class FilterGroupHolder {
            @ViewInject(value = R.id.merchant_area)
            public TextView titleView;

            @ViewInject(value = R.id.area_gridview2)
            public GridView optionGrid;
        }

    }
}
