/*
 * Shows a city picker: a RecyclerView with two header rows (the located city with an optional
 * nationwide button, and a three-column hot-city grid) followed by an alphabetically indexed full
 * city list, plus a search box that swaps that list for a filtered ListView. City data is read
 * from AppCache when both cached lists are non-empty; otherwise it is requested from the network,
 * stored in AppCache, and read back by refreshHotCities and refreshCityList. The integer useType
 * from the launch intent picks which lists fill the page and whether a tapped city is saved with
 * saveNewCurrCity (0) or saveMarriaCity (1) before the activity finishes. initView must run before
 * initData, because initData reads the context and layoutManager that initView sets.
 */
package com.velvaria.ui.homepage.city;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict;

import com.velvaria.R;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.CityListEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.city.IndexBar.widget.IndexBar;
import com.velvaria.widget.CommonTitleView;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.module.home.city.adapter.CityAdapter;
import app.core.module.home.city.adapter.CommonAdapter;
import app.core.module.home.city.adapter.CommonViewHolder;
import app.core.module.home.city.adapter.HeaderWrapperAdapter;
import app.core.module.home.city.adapter.OnRecyclerItemClickListener;
import app.city.select.CityGroupItem;
import app.city.select.CityItem;
import app.core.module.home.city.decoration.TitleItemDecoration;
import app.core.module.home.city.decoration.model.SectionItem;
import app.data.remote.DataRepository;
import app.util.AppCache;
import app.util.LoadingDialogHelper;
import app.core.util.PreferenceHelper;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocationCityChooseActivity extends BaseActivity {

    /**
     * 城市列表页面使用类型
     */
    public static final String EXTRA_USE_TYPE = "cityActUseType";

    /**
     * 城市列表页面使用类型作用的常量、
     */
    public interface UseTypeConstants {
        /**
         * Shop mode: picks go to saveNewCurrCity, the nationwide entry is shown, and both the list
         * and search draw from the support-city cache.
         */
        int USE_TYPE_SHOP = 0;
        /**
         * City mode: picks go to saveMarriaCity and the full list comes from the getNewCity cache.
         */
        int USE_TYPE_CITY = 1;
    }

    @BindView(R.id.titlebar)
    public CommonTitleView titlebar;
    @BindView(R.id.dialog)
    public TextView dialog;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.indexBar)
    public IndexBar indexBar;
    @BindView(R.id.city_search_edit)
    public EditText searchcity;
    @BindView(R.id.flcity)
    public FrameLayout citylayout;
    @BindView(R.id.search_listview)
    public ListView searchListView;
    @BindView(R.id.tvNoDate)
    public TextView tvNoDate;


    /**
     * Source list for the search filter; replaced whenever refreshCityList or applyCityList runs.
     */
    private List<CityEntity> cities = null;
    /**
     * List shown in the hot-city grid; set into headerGroups.get(1) by refreshHotCities.
     */
    private List<CityEntity> secondaryCities = null;
    /**
     * Backing list for CitySearchAdapter and for the search-row click handler, so a ListView
     * position indexes straight into it; cleared and refilled on every text change.
     */
    private ArrayList<CityEntity> searchResults = null;
    private CitySearchAdapter searchAdapter;
    private CityAdapter cityAdapter;
    /**
     * Still null when CityAdapter is built in initData; the real items arrive later through
     * setDatas in refreshCityList.
     */
    private List<CityItem> cityItems;
    private LinearLayoutManager layoutManager;
    private HeaderWrapperAdapter headerAdapter;
    /**
     * Header groups first, then city items, shared by the title decoration and the index bar so
     * their positions follow the adapter rows.
     */
    private List<SectionItem> sectionList;
    private TitleItemDecoration itemDecoration;
    /**
     * Index 0 holds the location group and index 1 the hot-city group; refreshHotCities writes
     * into index 1.
     */
    private List<CityGroupItem> headerGroups;
    private Context context;
    /**
     * Stays -1 without intent extras, in which case no save branch matches and a pick only closes
     * the page.
     */
    private int useType = -1;//页面使用类型

    @Override
    public int initLayout() {
        return R.layout.activity_location_city_list;
    }

    @Override
    public void initData() {
        // Reads the page mode first, because every later branch on useType depends on it.
        if (this.getIntent().getExtras() != null) {
            useType = this.getIntent().getExtras().getInt(EXTRA_USE_TYPE);
        }

        sectionList = new ArrayList<>();
        headerGroups = new ArrayList<>();
        searchResults = new ArrayList<>();
        // A cached current city whose id is "-1" is replaced by UserManager.getLocationCity(); any
        // other cached city is shown as is, and with no cached city the location city is used. In
        // shop mode the nationwide city is appended as the second entry.
        if (AppCache.getNewLocCurrCity() != null) {
            List<CityEntity> locCitys = new ArrayList<>();
            if ("-1".equals(AppCache.getNewLocCurrCity().getCity_id())) {
                locCitys.add(UserManager.getLocationCity());
                if (useType == 0) {
                    locCitys.add(UserManager.getNationwideCity());
                }
                headerGroups.add(new CityGroupItem(locCitys, "定位城市", "定位"));
            } else {
                locCitys.add(AppCache.getNewLocCurrCity());
                if (useType == 0) {
                    locCitys.add(UserManager.getNationwideCity());
                }
                headerGroups.add(new CityGroupItem(locCitys, "定位城市", "定位"));
            }
        } else {
            List<CityEntity> locCitys = new ArrayList<>();
            locCitys.add(UserManager.getLocationCity());
            if (useType == 0) {
                locCitys.add(UserManager.getNationwideCity());
            }
            headerGroups.add(new CityGroupItem(locCitys, "定位城市", "定位"));
        }
        // Starts empty; refreshHotCities fills it once city data is available.
        List<CityEntity> hotCitys = new ArrayList<>();
        headerGroups.add(new CityGroupItem(hotCitys, "国内热门城市", "热门"));
        // Header groups go in first so sections 0 and 1 line up with the two header rows set
        // below.
        sectionList.addAll(headerGroups);
        cityAdapter = new CityAdapter(this, R.layout.item_location_select_city, cityItems, useType);
        headerAdapter = new HeaderWrapperAdapter(cityAdapter) {
            @Override
            public void onBindHeader(CommonViewHolder holder, int pos, int layoutId, Object o) {
                // Dispatches on the layout id given to setHeaderView, so each case must match one
                // registered header layout.
                switch (layoutId) {
                    case R.layout.item_location_city_header://热门数据集合城市

                        final CityGroupItem group = (CityGroupItem) o;
                        RecyclerView cityGrid = (RecyclerView) holder.getView(R.id.rvCity);
                        // Builds a nested adapter over the group's cities each time the hot-city
                        // header is bound.
                        cityGrid.setAdapter(new CommonAdapter<CityEntity>(getActivityContext(LocationCityChooseActivity.this), R.layout.item_location_city_header_item, group.getCities()) {
                            @Override
                            public void convert(CommonViewHolder holder, final CityEntity cityEntity) {
                                holder.setText(R.id.tvCityName, cityEntity.getCity_name());
                                holder.getConvertView().setOnClickListener(view -> selectCity(cityEntity, view));
                            }

                            @SensorsDataInstrumented
                            private void selectCity(final CityEntity cityEntity, View v) {
                                if (getUseType(LocationCityChooseActivity.this) == UseTypeConstants.USE_TYPE_SHOP) {
                                    AppCache.saveNewCurrCity(cityEntity);
                                } else if (UseTypeConstants.USE_TYPE_CITY == getUseType(LocationCityChooseActivity.this)) {
                                    AppCache.saveMarriaCity(cityEntity);
                                }
                                finish();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        cityGrid.setLayoutManager(new GridLayoutManager(getActivityContext(LocationCityChooseActivity.this), 3));
                        break;
                    case R.layout.item_location_city_header_top://定位、全国

                        final CityGroupItem group1 = (CityGroupItem) o;
                        TextView searchCityName = (TextView) holder.getView(R.id.personal_citylist_search);
                        ImageView ivLocation = (ImageView) holder.getView(R.id.ivlocation);
                        TextView txt_quanguo = (TextView) holder.getView(R.id.txt_quanguo);
                        // INVISIBLE rather than GONE keeps the nationwide text's space in the
                        // layout outside shop mode.
                        if (getUseType(LocationCityChooseActivity.this) != UseTypeConstants.USE_TYPE_SHOP) {
                            txt_quanguo.setVisibility(View.INVISIBLE);
                        } else {
                            txt_quanguo.setVisibility(View.VISIBLE);
                        }

                        // An id of "-1" on the first entry marks the placeholder location: the
                        // icon is hidden and the click handler below skips saving, only tracking
                        // the tap.
                        if (group1.getCities() != null && StringUtils.isNotEmpty(group1.getCities())) {
                            if ("-1".equals(group1.getCities().get(0).getCity_id())) {
                                ivLocation.setVisibility(View.GONE);
                                searchCityName.setText(group1.getCities().get(0).getCity_name());
                            } else {
                                ivLocation.setVisibility(View.VISIBLE);
                                searchCityName.setText(group1.getCities().get(0).getCity_name());
                            }
                            searchCityName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    if (!"-1".equals(group1.getCities().get(0).getCity_id())) {
                                        if (getUseType(LocationCityChooseActivity.this) == UseTypeConstants.USE_TYPE_SHOP) {
                                            AppCache.saveNewCurrCity(group1.getCities().get(0));
                                        } else if (UseTypeConstants.USE_TYPE_CITY == getUseType(LocationCityChooseActivity.this)) {
                                            AppCache.saveMarriaCity(group1.getCities().get(0));
                                        }
                                        finish();
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        }
                        txt_quanguo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Always uses saveNewCurrCity, whatever the useType; the button is
                                // only visible in shop mode.
                                AppCache.saveNewCurrCity(UserManager.getNationwideCity());
                                finish();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
        // Position 0 is the location/nationwide row and position 1 is the hot-city grid, matching
        // headerGroups' order.
        headerAdapter.setHeaderView(0, R.layout.item_location_city_header_top, headerGroups.get(0));
        headerAdapter.setHeaderView(1, R.layout.item_location_city_header, headerGroups.get(1));
        rv.setAdapter(headerAdapter);
        // Titles are 27dp tall with 12sp text; on a display with density 2.0, 27dp becomes 54px,
        // and the int cast truncates any fraction.
        itemDecoration = new TitleItemDecoration(this, sectionList)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics()))
                .setTitleBgColor(Color.parseColor("#f7f7f7"))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setTitleFontColor(context.getResources().getColor(R.color.color_010101))
                .setHeaderViewCount(headerAdapter.getHeaderCount() - headerGroups.size());

        rv.addItemDecoration(itemDecoration);
        // position indexes cityAdapter.getDatas(), the CityItem list built in refreshCityList.
        cityAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (getUseType(LocationCityChooseActivity.this) == UseTypeConstants.USE_TYPE_SHOP) {
                    AppCache.saveNewCurrCity(cityAdapter.getDatas().get(position).getCity());
                } else if (UseTypeConstants.USE_TYPE_CITY == getUseType(LocationCityChooseActivity.this)) {
                    AppCache.saveMarriaCity(cityAdapter.getDatas().get(position).getCity());
                }
                finish();
            }
        });

        // Uses the same header offset as the decoration so index taps and titles agree;
        // layoutManager was created in initView.
        indexBar.setHintTextView(dialog).setRealIndex(false).setLayoutManager(layoutManager).setHeaderViewCount(headerAdapter.getHeaderCount() - headerGroups.size());
        // Either fills the list from the cache at once or starts a request that fills it later.
        loadCities();

        // Created before the watcher is attached, since the watcher sets this adapter on every
        // change.
        searchAdapter = new CitySearchAdapter();
        searchcity.addTextChangedListener(searchWatcher);

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A null entry is only tracked and does not close the page.
                CityEntity entity = searchResults.get(position);
                if (entity == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                if (getUseType(LocationCityChooseActivity.this) == UseTypeConstants.USE_TYPE_SHOP) {
                    AppCache.saveNewCurrCity(entity);
                } else if (UseTypeConstants.USE_TYPE_CITY == getUseType(LocationCityChooseActivity.this)) {
                    AppCache.saveMarriaCity(entity);
                }
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void initView() {
        // Set here and read in initData and requestCityList.
        context = this;
        initTitleBar();
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
    }

    /**
     * Both the zhiyin and the full city caches must be non-empty to skip the network; one empty
     * list triggers a full request.
     */
    private void loadCities() {
        if (AppCache.getNewZhiyinCity() == null || AppCache.getNewZhiyinCity().size() == 0 || AppCache.getNewCity() == null || AppCache.getNewCity().size() == 0) {
            requestCityList();
        } else {
            refreshHotCities();
            refreshCityList();
            // The refresh calls above assign cities and secondaryCities from the cache, so these
            // sorts act on those assigned lists.
            Collections.sort(cities, pinyinComparator);
            Collections.sort(secondaryCities, pinyinComparator);
        }
    }

    /**
     * Dismisses the loading dialog, stores the full, zhiyin and support lists in AppCache, builds
     * sorted copies, and then the two refresh calls reassign both fields from AppCache and rebuild
     * the views. A null entity leaves everything untouched.
     */
    private void applyCityList(CityListEntity cityDataEntity) {
        LoadingDialogHelper.getInstance().dismiss();
        if (cityDataEntity != null && StringUtils.isNotNull(cityDataEntity)) {
            AppCache.saveNewCity(cityDataEntity.getCitys());
            AppCache.saveNewZhiyinCity(UserManager.copyOfCities(cityDataEntity.getZy()));
            AppCache.saveSupportCity(cityDataEntity.getZy());
            if (useType == UseTypeConstants.USE_TYPE_SHOP) {
                this.secondaryCities = UserManager.copyOfCities(cityDataEntity.getZy());
                cities = cityDataEntity.getZy();
            } else {
                this.secondaryCities = cityDataEntity.getZy();
                cities = cityDataEntity.getCitys();
            }
            secondaryCities = UserManager.copyOfCities(cityDataEntity.getZy());
            cities = UserManager.copyOfCities(cityDataEntity.getCitys());
            Collections.sort(cities, pinyinComparator);
            Collections.sort(secondaryCities, pinyinComparator);

            // The server time is kept in preferences file "json_data_Cache" under "allCitysTime",
            // and only when it has text.
            if (StringUtils.hasText(cityDataEntity.getTime())) {
                PreferenceHelper.getInstance().putString(this, "json_data_Cache",
                        "allCitysTime", cityDataEntity.getTime());
            }
            refreshHotCities();
            refreshCityList();
        }
    }

    //初始化headertitle
    private void initTitleBar() {
        titlebar.setTitle("选择城市");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        // The left title-bar button closes the page without saving a city.
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /* 获取所有城市数据 */
    public void requestCityList() {
        String rq = "0";
        // Only a result with getError() == 0 is applied; other codes and failures leave the page
        // as it was.
        DataRepository.getInstance(context).getCityList(rq, new HttpCallback<MJBaseHttpResult<CityListEntity>>() {

            @Override
            public void onSuccess(MJBaseHttpResult<CityListEntity> response, String tag) {
                if (response.getError() == 0) {
                    applyCityList(response.getData());
                }
            }

            @Override
            public void onFailure(String tag) {
            }
        });
    }

    /* 刷新数据 */
    public void refreshHotCities() {
        // Does nothing while the zhiyin cache is empty. Shop mode shows the zhiyin list and other
        // modes the support list; the old list is cleared, the new one swapped in, and adapter
        // position 1, the hot-city header, is rebound.
        if (AppCache.getNewZhiyinCity() != null && AppCache.getNewZhiyinCity().size() > 0) {
            if (useType == UseTypeConstants.USE_TYPE_SHOP) {
                this.secondaryCities = AppCache.getNewZhiyinCity();
            } else {
                this.secondaryCities = AppCache.getSupportCity();
            }

            final CityGroupItem group = headerGroups.get(1);

            group.getCities().clear();
            group.setCities(secondaryCities);

            headerAdapter.notifyItemRangeChanged(1, 1);
        }
    }

    /**
     * Requires both the full and the zhiyin caches to be non-empty. Each city is wrapped in a
     * CityItem, and Pinyin is configured with the city-name dictionary before the index bar's
     * helper sorts the items.
     */
    public void refreshCityList() {
        if (AppCache.getNewCity() != null && AppCache.getNewCity().size() > 0
                && AppCache.getNewZhiyinCity() != null && AppCache.getNewZhiyinCity().size() > 0) {
            if (useType == UseTypeConstants.USE_TYPE_SHOP) {
                cities = AppCache.getSupportCity();
            } else {
                cities = AppCache.getNewCity();
            }
            cityItems = new ArrayList<CityItem>();
            if (StringUtils.isNotEmpty(cities)) {
                for (int i = 0; i < cities.size(); i++) {
                    CityItem aCityItem = new CityItem();
                    aCityItem.setCity(cities.get(i));
                    cityItems.add(aCityItem);
                }
            }

            Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance()));
            indexBar.getDataHelper().sortData(cityItems);
            cityAdapter.setDatas(cityItems);
            headerAdapter.notifyDataSetChanged();

            // Appends the city items after the header groups so the index bar and decoration see
            // the same order as the adapter.
            sectionList.addAll(cityItems);
            indexBar.setSourceData(sectionList).invalidate();
            itemDecoration.setDatas(sectionList);
        }
    }

    /**
     * Filters cities on each keystroke: a city matches when the first character of its pinyin
     * contains the query or its name contains it, both case-sensitive. A query "b" matches a
     * pinyin starting with "b", while "bj" can only match by name, since a one-character string
     * cannot contain two characters.
     */
    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            if (searchResults != null) {
                searchResults.clear();
            }
            if (StringUtils.isNotEmpty(cities)) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getPinyin().substring(0, 1)
                            .contains(arg0.toString())
                            || cities.get(i).getCity_name()
                            .contains(arg0.toString())) {
                        searchResults.add(cities.get(i));
                    }
                }
            }
            citylayout.setVisibility(View.GONE);
            searchListView.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
            // An empty result shows the no-match message in place of the list.
            if (StringUtils.isEmpty(searchResults)) {
                tvNoDate.setVisibility(View.VISIBLE);
                tvNoDate.setText("没有匹配结果，您可以进入全国");
            } else {
                tvNoDate.setVisibility(View.GONE);
            }
            // An empty query restores the indexed list, hides the search list and clears the
            // results.
            if ("".equals(arg0.toString()) || arg0.toString() == null) {
                citylayout.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
            } else {
                citylayout.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);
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
     * Orders cities by the first character of their pinyin only; equal initials compare as 0, and
     * because Collections.sort is stable, cities sharing an initial keep their incoming order. A
     * null or empty pinyin makes substring throw.
     */
    public Comparator pinyinComparator = new Comparator<CityEntity>() {

        @Override
        public int compare(CityEntity lhs, CityEntity rhs) {
            String self = lhs.getPinyin().substring(0, 1);
            String other = rhs.getPinyin().substring(0, 1);
            int result = self.compareTo(other);
            if (result == 0) {
                return self.compareTo(other);
            } else {
                return result;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context != null) {
            DataRepository.getInstance(context).cancelRequests("getCityList");
        }
    }

    /**
     * Reads the activity's searchResults directly, so notifyDataSetChanged after each refill is
     * what keeps rows in step; the item id is simply the position.
     */
    public class CitySearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return searchResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A new row is inflated on every call; convertView is not used.
            view = LayoutInflater.from(LocationCityChooseActivity.this).inflate(R.layout.item_location_select_city, null);
            // 设置内容
            if (StringUtils.isNotEmpty(searchResults) && searchResults.size() > position) {
                CityEntity entity = searchResults.get(position);
                TextView ctiyName = (TextView) view.findViewById(R.id.tvName);

                TextView tvShop = (TextView) view.findViewById(R.id.tvShop);
                TextView tvShopType = (TextView) view.findViewById(R.id.tvShopType);
                LinearLayout ln_shop = (LinearLayout) view.findViewById(R.id.ln_shop);
                ctiyName.setText(entity.getCity_name());
                if (useType == UseTypeConstants.USE_TYPE_SHOP) {
                    ln_shop.setVisibility(View.VISIBLE);
                    // The shop title is shown only when it is non-blank after trimming, and " | "
                    // is appended only when a type name follows. A title "A" with type "B" shows
                    // "A | " and "B".
                    if (StringUtils.hasText(entity.getJoinShopTitle())
                            && StringUtils.hasText(entity.getJoinShopTitle().trim())) {
                        tvShop.setVisibility(View.VISIBLE);
                        if (StringUtils.hasText(entity.getJoinTypeName()))
                            tvShop.setText(entity.getJoinShopTitle() + " | ");
                        else
                            tvShop.setText(entity.getJoinShopTitle());
                    } else {
                        tvShop.setVisibility(View.GONE);
                    }

                    if (StringUtils.hasText(entity.getJoinTypeName())) {
                        tvShopType.setVisibility(View.VISIBLE);
                        tvShopType.setText(entity.getJoinTypeName());
                    } else {
                        tvShopType.setVisibility(View.GONE);
                    }
                } else {
                    ln_shop.setVisibility(View.GONE);
                }
            }
            return view;
        }

    }

    /**
     * Static accessors over the activity's private state, taking the activity as an argument.
     */
    public static Context getActivityContext(LocationCityChooseActivity locationCityChooseActivity) {
        return locationCityChooseActivity.context;
    }

    public static int getUseType(LocationCityChooseActivity locationCityChooseActivity) {
        return locationCityChooseActivity.useType;
    }

    public static CityAdapter getCityAdapter(LocationCityChooseActivity locationCityChooseActivity) {
        return locationCityChooseActivity.cityAdapter;
    }

    public static ArrayList getSearchResults(LocationCityChooseActivity locationCityChooseActivity) {
        return locationCityChooseActivity.searchResults;
    }

    public static List getCities(LocationCityChooseActivity locationCityChooseActivity) {
        return locationCityChooseActivity.cities;
    }

    public static CitySearchAdapter getSearchAdapter(LocationCityChooseActivity locationCityChooseActivity) {
        return locationCityChooseActivity.searchAdapter;
    }

    /**
     * Runs the same path as a successful network response.
     */
    public static void applyCityListFrom(LocationCityChooseActivity locationCityChooseActivity, CityListEntity data) {
        locationCityChooseActivity.applyCityList(data);
    }
}
