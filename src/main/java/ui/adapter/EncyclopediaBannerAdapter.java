/*
 * Binds banner beans to RecyclerView rows, each showing a cover picture and a title, and forwards
 * taps to one optional listener. The adapter keeps its own list, which refreshData replaces all at
 * once. The click handler reads the listener field when the tap happens, so the listener can be
 * set or changed after rows are bound.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageManager;
import com.velvaria.R;
import com.velvaria.entity.talnoto.EncyclopediaBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "new people must read" blocks of the encyclopedia tab: a picture and a title a banner; a
 * tap goes to the BannerClickListener.
 */
public class EncyclopediaBannerAdapter extends RecyclerView.Adapter<EncyclopediaBannerAdapter.BannerHolder> {

    public interface BannerClickListener {
        void onBannerClick(EncyclopediaBannerBean bean);

        void onItemClick(int position, View view, RecyclerView.ViewHolder viewHolder);
    }

    private final Context context;
    /**
     * Changed only by refreshData, which copies the entries, so later edits to the caller's list
     * do not reach the adapter.
     */
    private final List<EncyclopediaBannerBean> datas = new ArrayList<>();
    private BannerClickListener bannerClickListener;

    public EncyclopediaBannerAdapter(Context context) {
        this.context = context;
    }

    public void setBannerClickListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /**
     * A null list empties the banners, and every call redraws all rows without item-level
     * animations.
     */
    public void refreshData(List<EncyclopediaBannerBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.item_encyclopedia_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BannerHolder holder, int position) {
        final EncyclopediaBannerBean bean = datas.get(position);
        holder.title.setText(bean.getTitle());
        ImageManager.getInstance().loadImage(context, bean.getCover(), holder.picture);
        holder.itemView.setOnClickListener(v -> {
            if (bannerClickListener != null) {
                bannerClickListener.onBannerClick(bean);
                // The adapter position is read at tap time, so it stays right after rows shift,
                // but it can be NO_POSITION while the row is being removed.
                bannerClickListener.onItemClick(holder.getAdapterPosition(), v, holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;

        BannerHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_banner);
            title = itemView.findViewById(R.id.tv_banner_title);
        }
    }
}
