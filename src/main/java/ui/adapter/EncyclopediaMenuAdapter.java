/*
 * Binds category label beans to RecyclerView rows with an icon and a name, and passes taps to one
 * optional listener. The label list belongs to the adapter and is swapped as a whole through
 * refreshData. Because the listener is looked up inside the click lambda, one set after binding
 * still receives taps, and a null listener makes taps do nothing.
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
import com.velvaria.entity.talnoto.EncyclopediaLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The category menu of the encyclopedia tab: an icon and a name a label; a tap goes to the
 * MenuClickListener.
 */
public class EncyclopediaMenuAdapter extends RecyclerView.Adapter<EncyclopediaMenuAdapter.MenuHolder> {

    public interface MenuClickListener {
        void onMenuClick(EncyclopediaLabelBean bean);

        void onItemClick(int position, View view, RecyclerView.ViewHolder viewHolder);
    }

    private final Context context;
    /**
     * Holds copies of the caller's entries, taken by refreshData, so edits to the caller's list
     * after the call are not seen.
     */
    private final List<EncyclopediaLabelBean> datas = new ArrayList<>();
    private MenuClickListener menuClickListener;

    public EncyclopediaMenuAdapter(Context context) {
        this.context = context;
    }

    public void setMenuClickListener(MenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /**
     * Passing null clears the menu, and each call rebinds every row.
     */
    public void refreshData(List<EncyclopediaLabelBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_encyclopedia_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuHolder holder, int position) {
        final EncyclopediaLabelBean bean = datas.get(position);
        holder.name.setText(bean.getName());
        ImageManager.getInstance().loadImage(context, bean.getCover(), holder.icon);
        holder.itemView.setOnClickListener(v -> {
            if (menuClickListener != null) {
                menuClickListener.onMenuClick(bean);
                // The menu bean comes from the bound position, while the position passed here is
                // read fresh, so the two can differ if the list changed after binding.
                menuClickListener.onItemClick(holder.getAdapterPosition(), v, holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        MenuHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_menu_icon);
            name = itemView.findViewById(R.id.tv_menu_name);
        }
    }
}
