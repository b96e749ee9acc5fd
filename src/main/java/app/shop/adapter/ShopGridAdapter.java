package app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.ShopsBean;

import app.util.ImageManager;

import java.util.List;

/**
 * Shows one page of a shared shop list in a grid, mapping each grid position to position +
 * curIndex * pageSize in the full list. getCount gives pageSize for full pages and the remainder
 * on the last page; getView recycles rows through a tag-stored holder.
 */
public class ShopGridAdapter extends BaseAdapter {
	private Context context;
	private List<ShopsBean> shops;
	private LayoutInflater inflater;
	private int pageSize;
	private int curIndex;


	public ShopGridAdapter(Context context, List<ShopsBean> mDatas, int curIndex,int pageSize) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.shops = mDatas;
		this.curIndex=curIndex;
		this.pageSize=pageSize;
	}

	@Override
	public int getCount() {
		// For example, with 10 shops and pageSize 8: page 0 gives 8 because 10 > 8, and page 1
		// gives 10 - 8 = 2 because 10 <= 16.
		return shops.size() <= (curIndex+1)*pageSize ? shops.size()-curIndex*pageSize : pageSize;
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position + curIndex * pageSize);
	}

	@Override
	public long getItemId(int position) {
		return position + curIndex * pageSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gridview, parent, false);
			holder = new ShopItemHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.textView);
			holder.iconView = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (ShopItemHolder) convertView.getTag();
		}
		// Turns the grid position into an index in the full shop list, using the same offset as
		// getItem and getItemId.
		int pos = position + curIndex * pageSize;
		holder.nameView.setText(shops.get(pos).getName());
		ImageManager.getInstance().loadCircleImageWithPlaceholder(context,shops.get(pos).getIcon(),holder.iconView,R.drawable.holder_mj_normal);
		return convertView;
	}

	public class ShopItemHolder {
		public TextView nameView;
		public ImageView iconView;
	}

}
