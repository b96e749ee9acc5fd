/*
 * Lets the user pick a city from a header grid of direct cities, a list grouped by pinyin initial,
 * a free-text search, or the located city, and writes the choice to ScreenUtils before closing.
 * City lists come from ScreenUtils when both its direct and full lists are non-empty; otherwise
 * they are requested from the server, and the reply passes through messageHandler to
 * parseCityList, which stores, sorts and refreshes them. The adapters read the activity's list
 * fields directly, so replacing a field and notifying the adapter is enough to refresh the screen.
 * A side bar of letters jumps the list to the first city of a section, and each pick notifies
 * HomePageFragmentActivity's listener when an instance exists.
 */
package com.velvaria.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.CityListEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.PrefsHelper;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Pattern;

@ContentView(R.layout.citylist_view)
public class CityActivity extends BaseActivity {
    @ViewInject(R.id.cityall_layout)
    LinearLayout cityAllLayout;
    @ViewInject(R.id.searchlayout)
    LinearLayout searchLayout;
    @ViewInject(R.id.personal_citylist_searchrelayout)
    RelativeLayout searchRelativeLayout;
    @ViewInject(R.id.city_list_view)
    ListView cityListView;
    @ViewInject(R.id.personal_citylist_search)
    TextView currentCityView;
    @ViewInject(R.id.city_search_edit)
    EditText searchEditText;
    @ViewInject(R.id.citylayout)
    FrameLayout cityLayout;
    @ViewInject(R.id.search_listview)
    ListView searchResultListView;
    @ViewInject(R.id.zimu_dialog)
    TextView zimuDialogView;
    @ViewInject(R.id.titlebar)
    CommonTitleView titleBar;
    private SideBar sideBar;
    private double scrollDistance;

    /**
     * Full city list shown below the header row, sorted by pinyin initial; it is indexed with an
     * offset of one because list position 0 is the header.
     */
    private ArrayList<CityEntity> cityEntities=null;
    /**
     * Cities shown in the header grid, filled from the direct-city list rather than the hot-city
     * list.
     */
    private ArrayList<CityEntity> hotCityEntities=null;
    /**
     * Matches for the current search text, cleared and refilled on every text change and read
     * directly by CitySearchAdapter.
     */
    private ArrayList<CityEntity> searchResults=null;
    private CitySearchAdapter searchAdapter;
    private CityListAdapter cityAdapter;
    /**
     * Message codes passed to ApiClient with the request and matched in handleMessage to tell the
     * success reply from the failure reply.
     */
    private final int successWhat=393225;
    private final int failureWhat=393224;
    private ActivityHandler messageHandler=null;

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        initTitleBar();
        StatusBarUtils.setStatusBar(this, 40);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        cityEntities = new ArrayList<>();
        hotCityEntities=new ArrayList<>();
        searchResults = new ArrayList<>();
        // The handler has to exist before initCityData, because requestCityList hands it to
        // ApiClient to receive the reply.
        initHandler();
        initCityData();
        searchAdapter = new CitySearchAdapter();
        cityAdapter=new CityListAdapter(this);
        cityListView.setAdapter(cityAdapter);
        // Shows the located city's name only when a located city with a non-empty name exists;
        // otherwise the view keeps its layout text.
        if(ScreenUtils.getLocationCity()!=null && !Utils.isEmpty(ScreenUtils.getLocationCity().getCity_name())) {
            currentCityView.setText(ScreenUtils.getLocationCity().getCity_name());
        }
        searchRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the current-city row selects the located city itself and turns off
                // follow-location, as every other pick path does.
                ScreenUtils.setCurrentCity(ScreenUtils.getLocationCity());
                ScreenUtils.setFollowLocation(false);
                if(HomePageFragmentActivity.instance != null) {
                    HomePageFragmentActivity.cityListener.onCityChanged();
                }
                finish();
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Position 0 is the direct-city header, whose own grid handles its taps, so only
                // rows from 1 up map to cities; row 3, for example, selects cityEntities.get(2).
                if (position > 0) {
                    ScreenUtils.setCurrentCity(cityEntities.get(position - 1));
                    ScreenUtils.setFollowLocation(false);
                    if(HomePageFragmentActivity.instance != null) {
                        HomePageFragmentActivity.cityListener.onCityChanged();
                    }
                    finish();
                }
            }
        });
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Result rows have no header, so the position indexes searchResults directly.
                ScreenUtils.setCurrentCity(searchResults.get(position));
                ScreenUtils.setFollowLocation(false);
                if(HomePageFragmentActivity.instance != null) {
                    HomePageFragmentActivity.cityListener.onCityChanged();
                }
                finish();
            }
        });
        sideBar.setTextView(zimuDialogView);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns an index into cityEntities, or -1 when no city
                // starts with the letter; one is added to skip the header row, so a first C city
                // at index 4 scrolls to row 5.
                if (position != -1) {
                    cityListView.setSelection(position + 1);
                }

            }
        });

        cityAllLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the root view's height with this layout's height; a gap above 100
                // pixels hides the side bar, and anything smaller shows it again.
                int heightDiff = cityAllLayout.getRootView().getHeight() - cityAllLayout.getHeight();
                if (heightDiff> 100) { // 说明键盘是弹出状态
                   sideBar.setVisibility(View.GONE);
                } else {
                    sideBar.setVisibility(View.VISIBLE);
                }
            }
        });


    }


    //初始化标题栏
    private void initTitleBar(){
        titleBar.setTitle("选择城市");
        titleBar.setvisible(0,0,8,8);
        // The left title button closes the screen without changing the selected city.
        titleBar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    private void initCityData(){
        // The cached lists are used only when both the direct and the full list are non-null and
        // non-empty; if either is missing, both are fetched from the server.
        if(ScreenUtils.getDirectCities()!=null&&ScreenUtils.getDirectCities().size()!=0 && ScreenUtils.getAllCities()!=null&& ScreenUtils.getAllCities().size()!=0) {
            loadHotCitiesFromCache();
            loadCitiesFromCache();
            // Sorting here and in parseCityList keeps the letter headers and the side-bar lookup
            // consistent, since both assume cities with the same initial sit next to each other.
            Collections.sort(cityEntities, pinyinComparator);
            Collections.sort(hotCityEntities, pinyinComparator);
        } else {
            requestCityList();
        }
    }

    private void initHandler() {
        messageHandler = new ActivityHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case successWhat:
                        // The success reply carries the raw JSON text in msg.obj.
                        parseCityList((String) msg.obj);
                        break;
                    case failureWhat:
                        ToastUtils.showToast("获取城市列表失败", 1);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void requestCityList() {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("time", "0");
        // The tag home_get_citys is the one releaseMemory cancels; replies come back to
        // messageHandler as successWhat or failureWhat.
        ApiClient.request(requestParams, "config/config-getCitys", 0, messageHandler,
                successWhat, failureWhat, "home_get_citys", false);
    }

    private void parseCityList(String jsonData) {
        // The loading dialog is dismissed before parsing, so it closes even when parsing throws.
        LoadingDialogManager.getInstance().dismissLoading();
        try {
            CityListEntity listEntity = JsonParser.getInstance().fromJson(jsonData,
                    CityListEntity.class);
            // All three lists are stored in ScreenUtils so later openings can skip the request;
            // the grid takes the direct list from getZy, while the hot list is only stored.
            if (listEntity != null && StringUtils2.isNotEmpty(listEntity)) {
                ScreenUtils.setAllCities(listEntity.getCitys());
                ScreenUtils.setHotCities(listEntity.getHot());
                ScreenUtils.setDirectCities(listEntity.getZy());
                hotCityEntities=listEntity.getZy();
                cityEntities = listEntity.getCitys();
                Collections.sort(cityEntities, pinyinComparator);
                Collections.sort(hotCityEntities, pinyinComparator);
                // Only the list adapter is notified; the header grid gets a new HotCityAdapter
                // over hotCityEntities whenever the header row is redrawn.
                cityAdapter.notifyDataSetChanged();
                // The server time is saved only when present, in the json_data_Cache preferences
                // under allCitysTime.
                if (StringUtils2.isNotEmpty(listEntity.getTime())) {
                    PrefsHelper.getInstance().putString(this,
                            "json_data_Cache",
                            "allCitysTime",
                            listEntity.getTime());
                }
            }
        } catch (Exception e) {
            // Any parse or storage error is printed and swallowed, which leaves the previous lists
            // in place.
            e.printStackTrace();
        }
    }

    public void loadHotCitiesFromCache() {
        // When the cache is null or empty, the field keeps the empty list created in
        // onPreOnCreate, so the adapters never read a null field.
        if (ScreenUtils.getDirectCities() != null && ScreenUtils.getDirectCities().size() > 0) {
            hotCityEntities=ScreenUtils.getDirectCities();
        }
    }

    public void loadCitiesFromCache() {
        if (ScreenUtils.getAllCities() != null && ScreenUtils.getAllCities().size() > 0) {
            cityEntities=ScreenUtils.getAllCities();
        }
    }

    @OnClick({R.id.my_back})
    public void onclick(View view) {
        // The back view also closes the screen without changing the selected city.
        switch (view.getId()) {
            case R.id.my_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void releaseMemory() {
        // Cancels the pending city request by the same tag that requestCityList used.
        ApiClient.cancelRequest("home_get_citys");
    }
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Each change rebuilds searchResults from scratch: a city matches when the first
            // letter of its pinyin contains the text or its name contains the text. Typing s
            // matches shanghai by initial, but typing sh no longer does, because a one-letter
            // string cannot contain two letters, so only name matches remain.
            if (searchResults != null) {
                searchResults.clear();
            }
            for (int i = 0; i < cityEntities.size(); i++) {
                if ((cityEntities.get(i).getPinyin().substring(0, 1).contains(arg0.toString()))
                        || cityEntities.get(i).getCity_name().contains(arg0.toString())) {
                    searchResults.add(cityEntities.get(i));
                }
            }
            // The full list frame is hidden while results show; the adapter is attached again on
            // each change, so the result list is live from the first keystroke.
            cityLayout.setVisibility(View.GONE);
            searchResultListView.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
            // The toast fires whenever the current text yields no match.
            if (StringUtils2.isEmpty(searchResults)) {
                ToastUtils.showToast("该城市暂未开通服务", 1);
            }
            // Empty text matches every city by name, since any string contains the empty string,
            // so the results are cleared again here and the full list is restored.
            if (arg0.toString().equals("") || arg0.toString() == null) {
                cityLayout.setVisibility(View.VISIBLE);
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }
    };


    /**
     * Adapter for search results; it reads searchResults live and inflates a new row for each
     * position it is asked for.
     */
    class CitySearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return searchResults.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(CityActivity.this).inflate(R.layout.searchcity_layout, null);
            TextView cityName=(TextView) convertView.findViewById(R.id.searchcityname);
            cityName.setText(searchResults.get(position).getCity_name());
            return convertView;
        }
    }
    

    /**
     * Adapter for the main list: position 0 is the direct-city grid header and positions 1 to n
     * show cityEntities.get(position - 1), so getCount is one more than the city count. It also
     * answers the side bar's letter lookups.
     */
    class CityListAdapter extends BaseAdapter implements SectionIndexer {
        final int VIEW_TYPE = 2;
        Context context;
        private int selectedPosition = 0;// 选中的位置  

        public CityListAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            return cityEntities.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        /**
         * Type 1 marks the header at position 0 and type 0 every city row; the two values fit the
         * count from getViewTypeCount, which ListView needs to recycle each kind of row
         * separately.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else {
                return 0;
            }
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    CityEntity item = cityEntities.get(position - 1);
                    CityItemHolder holder;
                    if (convertView == null) {
                        holder = new CityItemHolder();
                        convertView = Utils.LoadXmlView(CityActivity.this,
                                R.layout.citylist_item);
                        ViewUtils.inject(holder, convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (CityItemHolder) convertView.getTag();
                    }

                    // A letter header shows only where a city's section letter differs from the
                    // previous city's. The first city is compared with a space, so it always shows
                    // one; for beijing, baoding and changsha at rows 1 to 3, B shows on row 1,
                    // hides on row 2, and C shows on row 3.
                    String currentStr = getSectionLetter(item.getPinyin());
                    // 前一个拼音首字母  
                    String previewStr = (position - 2) >= 0 ?
                            getSectionLetter(cityEntities.get(position - 2).getPinyin()) : " ";
                    if (!previewStr.equals(currentStr)) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(currentStr);
                    } else {
                        holder.letterView.setVisibility(View.GONE);
                    }

                    holder.cityNameView.setText(item.getCity_name());
                    break;
                case 1:
                    HotCityHolder hotCityHolder;
                    if (convertView == null) {
                        hotCityHolder = new HotCityHolder();
                        convertView = Utils.LoadXmlView(CityActivity.this,
                                R.layout.hot_city_view);
                        ViewUtils.inject(hotCityHolder, convertView);
                        convertView.setTag(hotCityHolder);
                    } else {
                        hotCityHolder = (HotCityHolder) convertView.getTag();
                    }
                    // A new grid adapter is built on every header redraw, so it always wraps the
                    // current hotCityEntities, even after parseCityList has replaced that list.
                    HotCityAdapter cityAdapter = new HotCityAdapter(context,
                            hotCityEntities);
                    hotCityHolder.hotCityGrid.setAdapter(cityAdapter);
                    hotCityHolder.letterView.setVisibility(View.VISIBLE);
                    hotCityHolder.letterView.setText("直营城市");
                    hotCityHolder.hotCityGrid
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                @Instrumented
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    VdsAgent.onItemClick(this, parent, view, position, id);
                                    // Follow-location is switched off first; picking the city that
                                    // is already current only closes the screen, without setting
                                    // it again or notifying the home page.
                                    CityEntity item = hotCityEntities.get(position);
                                    ScreenUtils.setFollowLocation(false);
                                    if(ScreenUtils.getCurrentCity().getCity_name().equals(item.getCity_name())) {
                                        finish();
                                        return ;
                                    }
                                    ScreenUtils.setCurrentCity(item);
                                    if(HomePageFragmentActivity.instance != null) {
                                        HomePageFragmentActivity.cityListener.onCityChanged();
                                    }
                                    finish();
                                }
                            });
                    break;
            }
            return convertView;
        }
        class CityItemHolder {
            @ViewInject(R.id.personal_citylist_name_alpha)
            public TextView letterView;
            @ViewInject(R.id.personal_citylist_name)
            public TextView cityNameView;
        }

        class HotCityHolder {
            @ViewInject(R.id.hot_citylist_name_alpha)
            public TextView letterView;
            @ViewInject(R.id.hot_city_gridview)
            public MyGridView hotCityGrid;

        }


        @Override
        public Object[] getSections() {
            return null;
        }


        @Override
        public int getPositionForSection(int section) {
            // Scans the cities in order and returns the index of the first whose upper-cased
            // pinyin initial equals the section character; getCount() - 1 is the city count
            // because of the header row. Returns -1 when no city matches.
            for (int i = 0; i < getCount() - 1; i++) {
                if (cityEntities.get(i).getPinyin().toUpperCase()
                        .charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the raw first pinyin character of the city at this index, without
            // upper-casing and without the header offset that getView applies.
            return cityEntities.get(position).getPinyin()
                    .charAt(0);
        }
    }

    class HotCityAdapter extends BaseAdapter {
        /**
         * The constructor replaces this empty list with the caller's list itself, so the grid
         * shows that list as it stands.
         */
        ArrayList<CityEntity> hotCities = new ArrayList<>();
        Context context;

        public HotCityAdapter(Context context, ArrayList<CityEntity> hotCities) {
            super();
            this.context = context;
            this.hotCities = hotCities;
        }

        @Override
        public int getCount() {
            return hotCities.size();
        }

        @Override
        public Object getItem(int arg0) {
            return hotCities.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotCityItemHolder holder;
            if (convertView == null) {
                holder = new HotCityItemHolder();
                convertView = Utils.LoadXmlView(context,
                        R.layout.hot_city_view_item);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (HotCityItemHolder) convertView.getTag();
            }
            CityEntity hotitem = hotCities.get(position);
            holder.cityNameView.setText(hotitem.getCity_name());

            return convertView;
        }

        class HotCityItemHolder {
            @ViewInject(R.id.hot_city_name)
            public TextView cityNameView;
        }
    }
    /**
     * Maps a pinyin string to its header letter: "-" gives "&", blank text gives "#", a Latin
     * first letter gives that letter in upper case, and anything else gives "#". For "  xian" the
     * trimmed first character x gives "X".
     */
    private String getSectionLetter(String pinyin) {
        String sectionStr;
        if(pinyin.equals("-")) {
             sectionStr="&";
            return sectionStr;
        }
        if (pinyin == null) {
            sectionStr = "#";
            return sectionStr;
        }
        if (pinyin.trim().length() == 0) {
            sectionStr = "#";
            return sectionStr;
        }

        char first = pinyin.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");

        if (pattern.matcher(first + "").matches()) {
            sectionStr = (first + "").toUpperCase();
        } else {
            sectionStr = "#";
        }
        return sectionStr;
    }
    Comparator pinyinComparator = new Comparator() {
        @Override
        public int compare(Object arg0, Object arg1) {
            int flag= compareByPinyinInitial((CityEntity)arg0,(CityEntity)arg1);
            return flag;
        }

        // Orders cities by the first character of their pinyin alone, using String.compareTo, so
        // beijing sorts before changsha and cities sharing an initial compare as equal;
        // Collections.sort is stable, so such cities keep their incoming order. Each pinyin must
        // be non-empty, or substring throws.
        public int compareByPinyinInitial(CityEntity first, CityEntity second) {
            String firstInitial = first.getPinyin().substring(0, 1);
            String secondInitial = second.getPinyin().substring(0, 1);
            int flag = firstInitial.compareTo(secondInitial);
            if (flag == 0) {
                flag = firstInitial.compareTo(secondInitial);
            }
            return flag;
        }
    };
    @Override
    public int getCommonViewPageId() {
        return R.id.city_layout;
    }

}
