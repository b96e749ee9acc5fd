/*
 * initView reads "style", sets the title from ZONES and attaches a two-column grid. initData sends
 * style as "skuGroupType" and, on a good reply, replaces photos and refreshes the grid. Tiles show
 * thumbnails. openPager instead collects each photo's full path and starts ImagePagerActivity at
 * the tapped index. photos is the one list that both the adapter and openPager read.
 */
package com.velvaria.ui.lexidirect;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.DirectProductGalleryEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;

import java.util.ArrayList;
import java.util.List;

import app.direct.api.DirectRequestManager;
import app.http.HttpCallback;
import app.util.ImageManager;
import uk.co.senab.photoview.sample.ImagePagerActivity;

/**
 * Product gallery of one zone, chosen by the "style" extra (1 main stage, 2 aisle, 3 sign-in
 * area, 4 welcome area): its photos in two columns from "pruduct/sku/zone/photolist"; a tap opens
 * them full screen.
 */
public class DirectProductGalleryActivity extends BaseActivity {

    /**
     * Indexed by style minus one: style 1 is index 0 (主舞台) and style 4 is index 3 (迎宾区).
     */
    private static final String[] ZONES = {"主舞台", "仪式通道", "签到区", "迎宾区"};

    private final List<DirectProductGalleryEntity.ZonePhotoBean> photos = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Set to 1 when the extra is missing.
     */
    private int style = 1;

    @Override
    public int initLayout() {
        return R.layout.direct_activity_product_gallery;
    }

    @Override
    public void initView() {
        style = getIntent().getIntExtra("style", 1);
        InvitationTitleView titlebar = findViewById(R.id.titlebar);
        // Styles outside 1..4, such as 0 or 5, get an empty title but are still sent to the
        // server.
        titlebar.setTitle(style >= 1 && style <= ZONES.length ? ZONES[style - 1] : "");
        titlebar.setLeftListener(v -> finish());
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new PhotoAdapter());
    }

    @Override
    public void initData() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("skuGroupType", style);
        DirectRequestManager.getInstance(this).getSkuZonePhotoList(params, new HttpCallback<MJBaseHttpResult<DirectProductGalleryEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<DirectProductGalleryEntity> response, String path) {
                // A success with no data or no list keeps the old photos without a message; only a
                // null reply or an error code shows the toast.
                if (response == null || response.getError() != 0 || response.getData() == null
                        || response.getData().getList() == null) {
                    if (response == null || response.getError() != 0) {
                        Toast.makeText(DirectProductGalleryActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Replaces rather than appends, so loading again does not duplicate photos.
                photos.clear();
                photos.addAll(response.getData().getList());
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorResponse) {
                // A null message falls back to the same "加载失败" text.
                Toast.makeText(DirectProductGalleryActivity.this, errorResponse != null ? errorResponse : "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DirectRequestManager.getInstance(this).cancelRequests("getSkuZonePhotolist");
    }

    private void openPager(int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (DirectProductGalleryEntity.ZonePhotoBean bean : photos) {
            // An entry without a photo object gets an empty path so each url keeps its tile's
            // index; e.g. tapping the third tile opens index 2 of the same ordered list.
            urls.add(bean.getPhoto() != null ? bean.getPhoto().getPath() : "");
        }
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_gealley_sling_item, parent, false);
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; the image
            // view is looked up on each bind.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DirectProductGalleryEntity.ZonePhotoBean bean = photos.get(position);
            ImageView img = holder.itemView.findViewById(R.id.img);
            if (bean.getPhoto() != null) {
                ImageManager.getInstance().loadImage(DirectProductGalleryActivity.this, bean.getPhoto().getThumbnail(), img);
            }
            // Reads the position when tapped rather than when bound, so it stays current after
            // items are inserted or moved.
            holder.itemView.setOnClickListener(v -> openPager(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
