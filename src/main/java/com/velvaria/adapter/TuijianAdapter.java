/*
 * Lists recommended posts, each with a title, author avatar and nickname, view count, photo grid
 * and a favourite toggle. The toggle's initial label comes from is_favorite, where "1" means the
 * post is already favourited. A tap first requires checkUserLogin to pass, then flips the label
 * locally and calls the activity's requestUpPost with the post's pid in either direction.
 * updateData swaps the list without notifying, so the caller must refresh. Rows reuse holders
 * through the view tag, and a position-keyed map holds the holder last bound at each position.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.ReMenTuijian;
import com.velvaria.ui.homepage.MarriageActivity;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint hint about using HashMap with Integer keys for mapHolders.
 */
@SuppressLint("UseSparseArrays")
public class TuijianAdapter extends BaseAdapter {

	private List<ReMenTuijian> tuijianList = new ArrayList<ReMenTuijian>();
	private Context mContext;
	private PhotoAdapter adapter;
	private MarriageActivity activity;

	private Map<Integer, ViewHolder> mapHolders = new HashMap<Integer, ViewHolder>();

	public TuijianAdapter(List<ReMenTuijian> tuijianList, Context mContext,
			MarriageActivity activity) {
		this.tuijianList = tuijianList;
		this.mContext = mContext;
		this.activity = activity;
	}

	public void updateData(List<ReMenTuijian> tuijianList) {
		this.tuijianList = tuijianList;
	}

	@Override
	public int getCount() {
		return tuijianList.size();
	}

	@Override
	public Object getItem(int position) {
		return tuijianList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.tuijian_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			mapHolders.put(position, holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
			mapHolders.put(position, holder);
		}
		// This is the holder just stored for this position, so it is the same object as holder.
		// The listener below captures it.
		final ViewHolder holders = mapHolders.get(position);

		ReMenTuijian tuijian = tuijianList.get(position);
		final String pid = tuijian.getPid();
		holder.title.setText(tuijian.getTitle());
		tuijian.getPhotoList();
		String[] photos = tuijian.getAppsArr();

		// is_favorite must be non-null, since equals is called on it.
		if (tuijian.getIs_favorite().equals("1")) {
			holder.tuijian_guangzhu.setText("取消收藏");
		} else {
			holder.tuijian_guangzhu.setText("+收藏");
		}

		if (ValidateUtil.isNotEmptyString(tuijian.getLogo())) {
			ImageUtils.loadIconImage(Tools.getIconOption(100),
					holder.tuijian_touxiang, tuijian.getLogo(), null);
			holder.tuijian_touxiang.setVisibility(View.VISIBLE);
		} else {
			holder.tuijian_touxiang.setVisibility(View.GONE);
		}

		// The literal text "null" is treated as missing along with empty values. For example,
		// "null" shows "0次", while "45" shows "45次".
		if (ValidateUtil.isNotEmptyString(tuijian.getViews())
				&& !tuijian.getViews().equals("null")) {
			holder.views.setText(tuijian.getViews() + "次");
		} else {
			holder.views.setText("0次");
		}

		holder.tuijian_mingzi.setText(tuijian.getNick_name());
		// getAppsArr must return a non-null array. An empty array hides the grid.
		if (photos.length != 0) {
			// The adapter field is overwritten on every bind, so it only ever holds the adapter of
			// the row bound last.
			adapter = new PhotoAdapter(photos, mContext);
			holder.gridView.setAdapter(adapter);
			// The grid is made non-clickable, non-pressed, disabled and non-focusable, so it does
			// not take touches or focus itself.
			holder.gridView.setClickable(false);
			holder.gridView.setPressed(false);
			holder.gridView.setEnabled(false);
			holder.gridView.setFocusable(false);
			holder.gridView.setVisibility(View.VISIBLE);
		} else {
			holder.gridView.setVisibility(View.GONE);
		}
		holder.tuijian_guangzhu.setFocusable(true);
		holders.tuijian_guangzhu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ValidateUtil.checkUserLogin()) {
					// The next action is decided by the current label text, not by is_favorite.
					// For example, a label of "+收藏" becomes "取消收藏" and then the request is sent.
					// If the user is not logged in, nothing changes.
					if (holders.tuijian_guangzhu.getText().toString()
							.equals("+收藏")) {
						holders.tuijian_guangzhu.setText("取消收藏");
						activity.requestUpPost(pid);
					} else {
						holders.tuijian_guangzhu.setText("+收藏");
						activity.requestUpPost(pid);
					}
				}

			}
		});

		return convertView;
	}

	/**
	 * Holds the row's views, bound by id through ViewInject when the row is first inflated.
	 */
	class ViewHolder {
		@ViewInject(R.id.title)
		public TextView title;

		@ViewInject(R.id.photo_view)
		public MyGridView gridView;

		@ViewInject(R.id.tuijian_touxiang)
		public ImageView tuijian_touxiang;

		@ViewInject(R.id.views)
		public TextView views;

		@ViewInject(R.id.tuijian_mingzi)
		public TextView tuijian_mingzi;

		@ViewInject(R.id.tuijian_guangzhu)
		public TextView tuijian_guangzhu;

	}

}
