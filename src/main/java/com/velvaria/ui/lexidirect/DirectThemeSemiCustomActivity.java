/*
 * initView reads the ids and positionFrom, then wires a photo ViewPager whose page changes drive
 * the position indicator. initData sends product_id and sku_id through getSkuDetail with a
 * DirectLoadCallback. bind fills the pager, name, price and HTML description from the reply. The
 * analytics page is reported from bind, only after a successful load, with the sku name as its
 * detail title. baseParam and page are fields so that initView can set the source before that
 * report.
 */
package com.velvaria.ui.lexidirect;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.R;
import com.velvaria.entity.DirectProductSkuDetailsEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.velvaria.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;
import app.direct.api.DirectRequestManager;
import app.shop.adapter.PhotoPagerAdapter;
import app.util.LoadingDialogHelper;

/**
 * 主题半定制: one sku group of a direct-sale product, its pictures, name, price and description,
 * opened with the product's "productId" and the sku's "skuId" (empty for the product's own).
 */
public class DirectThemeSemiCustomActivity extends BaseActivity {
    private String productId;
    private String skuId;
    private final ShenceBaseParam baseParam = new ShenceBaseParam("", "主题半定制详情");
    private final ShenceWeddingPage page = new ShenceWeddingPage("CustomThemeDetailPage");
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Photo count from the last bind; showIndicator reads it, so bind sets it before calling
     * showIndicator.
     */
    private int pagerCount;

    @Override
    protected int initLayout() {
        return R.layout.activity_direct_theme_semi_custom;
    }

    @Override
    protected void initView() {
        productId = getIntent().getStringExtra("productId");
        skuId = getIntent().getStringExtra("skuId");
        String positionFrom = getIntent().getStringExtra("positionFrom");
        // A missing or empty source is recorded as an empty string.
        baseParam.setPositionFrom(StringUtils.isNotEmpty(positionFrom) ? positionFrom : "");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_theme_semi_custom_title);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        ViewPager pager = findViewById(R.id.vp_photos);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    @Override
    protected void initData() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Null ids are sent as empty strings, so both keys are always present in the request.
        params.put("product_id", productId == null ? "" : productId);
        params.put("sku_id", skuId == null ? "" : skuId);
        LoadingDialogHelper.getInstance().showLoading(this, getString(R.string.tips_loadind));
        DirectRequestManager.getInstance(this).getSkuDetail(params, new DirectLoadCallback<DirectProductSkuDetailsEntity>() {
            @Override
            protected void onData(DirectProductSkuDetailsEntity data) {
                bind(data);
            }
        });
    }

    private void bind(DirectProductSkuDetailsEntity data) {
        if (data == null) {
            return;
        }
        List<PhotosBean> photos = data.getPhotos() == null ? new ArrayList<>() : data.getPhotos();
        pagerAdapter.setPhotos(photos);
        // Set before showIndicator so the indicator uses the new count; e.g. 5 photos show
        // position 1 of 5 on the first page.
        pagerCount = photos.size();
        showIndicator(0);
        ((TextView) findViewById(R.id.tv_theme_name)).setText(data.getName());
        ((TextView) findViewById(R.id.tv_price)).setText(StringUtils.isNotEmpty(data.getSale_price())
                ? getString(R.string.screens_price, data.getSale_price()) : "");
        ((TextView) findViewById(R.id.tv_desc)).setText(
                Html.fromHtml(data.getContent() == null ? "" : data.getContent(), Html.FROM_HTML_MODE_LEGACY));
        page.setDetailTitle(data.getName());
        ShenceTracker.trackPage(baseParam, page);
    }

    private void showIndicator(int position) {
        TextView indicator = findViewById(R.id.tv_indicator);
        // With no photos the indicator is hidden, though its text is still set, to position 1 of
        // 0.
        indicator.setVisibility(pagerCount > 0 ? View.VISIBLE : View.GONE);
        indicator.setText(getString(R.string.viewpager_indicator, position + 1, pagerCount));
    }

    @Override
    protected void onDestroy() {
        DirectRequestManager.getInstance(this).cancelRequests("getSkuDetail");
        super.onDestroy();
    }
}
