/*
 * Renders comment rows for a business detail page. Each row shows the author, a rating label and
 * icon, collapsible comment text, an optional merchant reply, a like icon and a count. getView
 * inflates a fresh row on every call, so no state carries over between items. A tap on the like
 * icon is not handled here; it is passed to the CommentPriseCallBack from the constructor, with
 * the user id, the comment id and the row position, and the caller does the work.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.callback.CommentPriseCallBack;
import com.velvaria.entity.BusinnessHomeDetailComment;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.StringConvertUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.CollapsibleTextView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class BusinnessDetailCommentAdapter extends BaseAdapter{
  
	private Context mContext;
	private List<BusinnessHomeDetailComment.CasedetailBean> casedetail;
	private CommentPriseCallBack mCommentPriseCallBack;
	
	public BusinnessDetailCommentAdapter(Context mContext,
			List<BusinnessHomeDetailComment.CasedetailBean> casedetail, CommentPriseCallBack mCommentPriseCallBack) {
		super();
		this.mContext = mContext;
		this.casedetail = casedetail;
		this.mCommentPriseCallBack = mCommentPriseCallBack;
	}

	private SparseBooleanArray mConvertTextCollapsedStatus = new SparseBooleanArray();
	

	public int getCount() {
		return casedetail.size();
	}

	public Object getItem(int position) {
		return casedetail.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is always rebuilt and convertView is ignored. This is why the logo below needs
		// no clearing when an entry has none.
		Holder holder = new Holder();
		convertView = Utils.LoadXmlView(mContext,R.layout.bussiness_detail_comment_item);
		ViewUtils.inject(holder,convertView);
		convertView.setTag(holder);
		
		// Only the first row shows the top divider.
		if(position == 0){
			holder.Line.setVisibility(View.VISIBLE);
		}else{
			holder.Line.setVisibility(View.GONE);
		}
		// The last row shows the spacer and hides its bottom line, and every other row does the
		// reverse. With a single comment, both rules apply to that one row.
		if(position == casedetail.size()-1){
			holder.space.setVisibility(View.VISIBLE);
			holder.xiahualine.setVisibility(View.GONE);
		}else{
			holder.space.setVisibility(View.GONE);
			holder.xiahualine.setVisibility(View.VISIBLE);
		}
		
		// The comment text goes into the collapsible view, which handles expanding and folding on
		// its own.
		holder.mExpandableTextView.setDesc(casedetail.get(position).getContent(), TextView.BufferType.NORMAL);
		
		if (ValidateUtil.isNotEmptyString(casedetail.get(position).getReply())) {
			holder.tv_shops_reply.setVisibility(View.VISIBLE);
			// The reply is shown after a fixed prefix. The helper gets the full text and the
			// prefix length, 6 characters, and applies the given color.
			String frontText = "[商家回复]";
			holder.tv_shops_reply.setText(frontText + casedetail.get(position).getReply());
			StringConvertUtils.setPiceTextCorlor(mContext.getResources().getColor(R.color.color_466b8b)
					,holder.tv_shops_reply,holder.tv_shops_reply.getText().toString(),frontText.length(),0);
		}else{
			holder.tv_shops_reply.setVisibility(View.GONE);
		}
		
		if(ValidateUtil.isNotEmptyString(casedetail.get(position).getLogo())){
			ImageUtils.loadImage(Tools.getIconOption(100),holder.logo, casedetail.get(position).getLogo(),null);
		}
		
		// A dz value of exactly 1 picks the pressed like icon. Any other value shows the plain
		// one.
		if (casedetail.get(position).getDz() == 1) {
			holder.prise_logo.setImageResource(R.drawable.dianzan02);
		}else{
			holder.prise_logo.setImageResource(R.drawable.dianzan);
		}
		
		
		// getEvaluate must not be null. "1" and "2" pick the first two labels and icons, and any
		// other value falls through to the third.
		if(casedetail.get(position).getEvaluate().equals("1")){
			holder.pin_text.setText("好评");
			holder.pin_logo.setImageResource(R.drawable.haoping);
		}else if(casedetail.get(position).getEvaluate().equals("2")){
			holder.pin_text.setText("中评");
			holder.pin_logo.setImageResource(R.drawable.zhongping);
		}else{
			holder.pin_text.setText("差评");
			holder.pin_logo.setImageResource(R.drawable.chaping);
		}
		
		holder.name.setText(casedetail.get(position).getNick_name());
		holder.dateline.setText(casedetail.get(position).getDateline());
		holder.counts.setText(casedetail.get(position).getUps());
		
		// The listener keeps this row's position, so the callback can find the same entry in the
		// list.
		holder.prise_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback receives the current user id, the comment id, the constant "1" and
				// the position, and updating the count and icon is left to it.
				mCommentPriseCallBack.callBack(CommonUtils.getUserId(),casedetail.get(position).getComment_id(),
						"1",position);
			}
		});

		return convertView;
	}

	class Holder {
		@ViewInject(R.id.line)
		View Line;
		@ViewInject(R.id.logo)
		ImageView logo;
		@ViewInject(R.id.pin_logo)
		ImageView pin_logo;
		@ViewInject(R.id.pin_text)
		TextView pin_text;
		@ViewInject(R.id.name)
		TextView name;
		@ViewInject(R.id.dateline)
		TextView dateline;
		@ViewInject(R.id.counts)
		TextView counts;
		@ViewInject(R.id.prise_logo)
		ImageView prise_logo;
		@ViewInject(R.id.expand_comment_text_view)
		CollapsibleTextView mExpandableTextView;
		@ViewInject(R.id.tv_shops_reply)
		TextView tv_shops_reply;
		@ViewInject(R.id.space)
		TextView space;
		@ViewInject(R.id.xiahualine)
		View xiahualine;
		
	}
}
