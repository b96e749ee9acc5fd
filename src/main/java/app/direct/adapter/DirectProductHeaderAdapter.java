package app.direct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.shence.ShenceBaseParam;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;

/**
 * Ad pictures of the carousel at the top of the product list. The list entity holds them as
 * plain objects (parsed JSON), so each is read as an AdsBean before it is shown. A tap opens the
 * ad's jump, reported with the base param the screen set.
 */
public class DirectProductHeaderAdapter extends BaseRecyclerAdapter<Object> {

    private static final Gson GSON = new Gson();
    private final Context context;
    private ShenceBaseParam baseParam;

    public DirectProductHeaderAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setBaseParam(ShenceBaseParam baseParam) {
        this.baseParam = baseParam;
    }

    static AdsBean adOf(Object item) {
        if (item == null || item instanceof AdsBean) {
            return (AdsBean) item;
        }
        return GSON.fromJson(GSON.toJsonTree(item), AdsBean.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_product_header_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        final AdsBean ad = adOf(getData().get(position));
        if (ad == null) {
            return;
        }
        if (ad.getPhoto() != null) {
            ImageManager.getInstance().loadImage(context, ad.getPhoto().getPath(), h.img);
        }
        h.itemView.setOnClickListener(v -> JumpRouter.handleAdsJump(context, ad, baseParam, null));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;

        Holder(View v) {
            super(v);
            img = v.findViewById(R.id.img);
        }
    }
}
