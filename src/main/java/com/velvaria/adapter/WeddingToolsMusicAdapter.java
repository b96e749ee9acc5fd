/*
 * Lists songs with a play/pause button and a download button on each row, and hands playback and
 * downloading to the WeddingToolsMusicActivity it is given. Play state lives in boFang, keyed by
 * row position, with the values "start" and "stop". A click passes the row's current state and URL
 * to controlPlayback, then flips that row and marks every other row stopped, so at most one row
 * shows pause. On each bind, a song whose file already exists in external storage is checked
 * against the server's Content-Length to choose the "已下载" or "下载" label.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WeddingToolMusic;
import com.velvaria.ui.editorinvitations.adapter.InvitationMusicAdapter;
import com.velvaria.ui.homepage.jiehungongju.DownMusicProgressBar;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsMusicActivity;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeddingToolsMusicAdapter extends BaseAdapter {
	private List<WeddingToolMusic> muSics;
	private Context conText;
	private MediaPlayer player;
	private  String LOG_TAG = InvitationMusicAdapter.class.getName();
	private File downLoadFile;
	/**
	 * Position-to-holder map, overwritten on every bind so listeners set up afterwards reach the
	 * holder last bound to that position.
	 */
	private Map<Integer, MusicHolder> holDers = new HashMap<Integer, MusicHolder>();
	private Map<Integer,String> boFang = new HashMap<Integer,String>();  //判断是否为播放状态
	private WeddingToolsMusicActivity musicActivity;
	private final String MusicStart = "start";
	private final String MusicStop = "stop";
	/**
	 * Shared by all rows and overwritten only on a 200 response, so after a failed request the
	 * comparison uses the last length fetched for any row.
	 */
	long fileLenGth;
	int totalRead = 0;
	float perSent = 0.0F;

	public WeddingToolsMusicAdapter(Context conText, List<WeddingToolMusic> muSics ,
			WeddingToolsMusicActivity musicActivity) {
		super();
		this.conText = conText;
		this.muSics = muSics;
		this.musicActivity = musicActivity;
	}

	@Override
	public int getCount() {
		return muSics.size();
	}

	@Override
	public Object getItem(int position) {
		return muSics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/** Shows the given songs, rebinding every row. */
	public void updateData(List<WeddingToolMusic> muSics) {
		this.muSics = muSics;
		notifyDataSetChanged();
	}

	public void setPlayer(MediaPlayer player) {
		this.player = player;
	}
	
    

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null)
			{
				MusicHolder holder = new MusicHolder();
				convertView = Utils.LoadXmlView(conText, R.layout.wedding_tools_music_items_layout);				
				ViewUtils.inject(holder, convertView);					
				convertView.setTag(holder);
				holDers.put(position, holder); //每个实例对应一个holder
			}
			MusicHolder holder = (MusicHolder) convertView.getTag();
			holDers.put(position, holder); //保存最新存入的实例
			// Rows never bound before default to stopped.
			if (!boFang.containsKey(position)) {
				boFang.put(position, MusicStop);
			}
				// The map value sets the button's look, so a recycled view shows the state of its
				// new position, not its old one.
				if(boFang.get(position).equals(MusicStart)) 
				{
					holder.boFang.setBackgroundResource(R.drawable.zanting);
					holder.boFang.setText("暂停");
					boFang.put(position, MusicStart);
				}else {
					holder.boFang.setBackgroundResource(R.drawable.bofang02);
					holder.boFang.setText("播放");
					boFang.put(position, MusicStop);
				}
			 
			final int inDex = position;
			 final MusicHolder holders = holDers.get(position); //根据索引取要操作的holder
			 
			final WeddingToolMusic muSic = muSics.get(position);
			final String musicUrl = muSic.getMusic_url();
			final String musicName = muSic.getMusic_name();
			// The download ring's scale runs from 0 to 100.
			holders.ProgressBar.setMax(100);
		// The local file is named by music_name alone, directly under the external storage root.
		File file = new File(Environment.getExternalStorageDirectory(), musicName );
		if(file.exists())
		{
			//连接资源地址
			HttpURLConnection conn = null;
			try {
				java.net.URL url = new URL(musicUrl);
				conn = (HttpURLConnection) url.openConnection();
				// Asks the server for an uncompressed body, so Content-Length counts the same
				// bytes as the saved file.
				conn.setRequestProperty("Accept-Encoding", "identity");
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5000);
				int code = conn.getResponseCode();
				if (code == 200) {
					// Only the headers are needed, so the body stream is closed unread.
					conn.getInputStream().close();
					// getContentLength gives -1 when the header is missing; an existing file's
					// length is never negative, so the row then shows "下载".
					fileLenGth = conn.getContentLength();		
				}
			}
			 catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			
			// Example: a 3,145,728-byte local file against a Content-Length of 3,145,728 shows
			// "已下载", while a partial 1,048,576-byte file shows "下载".
			if(file.length() == fileLenGth)
			{
				holders.xiaZai.setBackgroundResource(R.drawable.sy_xuanz);
				holders.xiaZai.setText("已下载");
			} else {
				holders.xiaZai.setBackgroundResource(R.drawable.xiazai02);
				holders.xiaZai.setText("下载");
			}
			
		}else {
			holders.xiaZai.setBackgroundResource(R.drawable.xiazai02);
			holders.xiaZai.setText("下载");
		}
		
			holder.title.setText(muSic.getMusic_name());
			holder.author.setText(muSic.getSinger());
			holder.length.setText(muSic.getLength());
			
			// Hidden first so a recycled row does not keep the previous song's tag; any non-empty
			// tag_type then shows it.
			holder.hotTagView.setVisibility(View.GONE);
			if (ValidateUtil.isNotEmptyString(muSic.getTag_type())) {
				holder.hotTagView.setVisibility(View.VISIBLE);
			}
		
			
			holders.boFang.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
							String musicUri = muSic.getMusic_url();
							// The activity gets the state from before the click, so it receives
							// "start" when this row currently shows pause.
							String state = boFang.get(inDex);
							musicActivity.controlPlayback(state,musicUri);
							musicActivity.refreshList();
							// The map is flipped only after both activity calls return.
							if(boFang.get(inDex).equals(MusicStart))	//点击状态是否为播放状态
								{
									holders.boFang.setBackgroundResource(R.drawable.bofang02);
									holders.boFang.setText("播放");
									boFang.put(inDex,MusicStop);
								}else {
										holders.boFang.setBackgroundResource(R.drawable.zanting);
										holders.boFang.setText("暂停");
										boFang.put(inDex,MusicStart);
										// Example with three songs: clicking row 1 while it is
										// stopped gives {0: stop, 1: start, 2: stop}.
										for(int i = 0 ; i< muSics.size() ; i++)
										{
											if(i != inDex)
											{	//未选择播放的状态改为停止
												boFang.put(i, MusicStop);
											}
										}
									}
			}});
					
			holders.xiaZai.setOnClickListener(new View.OnClickListener() {
							
						@Override
						public void onClick(View v) {
							
							// The button is hidden and the ring shown before the task starts; the
							// activity receives both views plus jinDuTiao.
							holders.xiaZai.setVisibility(View.GONE);
					
							holders.ProgressBar.setVisibility(View.VISIBLE);
							musicActivity.startDownloadTask(holders.jinDuTiao,musicUrl,musicName,holders.xiaZai,holders.ProgressBar);
						}
			});				
		return convertView;
	}

	class MusicHolder
	{
		@ViewInject(R.id.xiazai)	TextView xiaZai;
		@ViewInject(R.id.jindutiao)	TextView jinDuTiao;
		@ViewInject(R.id.title)		TextView title;
		@ViewInject(R.id.author)	TextView author;
		@ViewInject(R.id.time)		TextView length;
		@ViewInject(R.id.bofang)	TextView boFang;
		@ViewInject(R.id.roundProgressBar) DownMusicProgressBar ProgressBar;
		@ViewInject(R.id.hot_music_tag) ImageView hotTagView;
		
	}

}
