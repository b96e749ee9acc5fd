/*
 * Lets the user pick background music for an invitation instance and save the choice.
 * onPreOnCreate binds an adapter to an empty list and requests the user's music list. The response
 * handler replaces musicList and refreshes the adapter. Tapping a row only changes musicId and the
 * adapter's highlighted selection. The save button posts uid, musicId and instId; on a "true"
 * result it returns musicId to the caller as RESULT_OK and finishes.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.invitition.InvitationMusic;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.adapter.InvitationMusicAdapter;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.ui.editorinvitations.request.MusicListRequest;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import app.util.ResourceUtils;
import com.velvaria.utils.UserUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.invitation_music)
public class MusicActivity extends BaseActivity {
	@ViewInject(R.id.invitation_music_listview)
	MyListView listView;
	InvitationMusicAdapter adapter;
	/**
	 * Replaced as a whole when the list response arrives. The row click listener indexes into this
	 * field by position.
	 */
	private List<InvitationMusic>musicList =new ArrayList<InvitationMusic>();
	/**
	 * Starts as the "musicId" extra and follows the latest row tap. saveMusic sends this value and
	 * returns it to the caller.
	 */
	private String musicId;
	/**
	 * Instance the music is saved to, taken from the "instId" extra.
	 */
	private String instId;
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		musicId = getIntent().getExtras().getString("musicId");
		instId = getIntent().getExtras().getString("instId");
		adapter=new InvitationMusicAdapter(this);
		adapter.setSelectedMusicId(musicId);
		adapter.updateList(musicList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap does not save anything; it only moves the highlight until the save button
				// is pressed.
				InvitationMusic music=musicList.get(position);
				musicId=music.getMusicId();
				adapter.setSelectedMusicId(musicId);
				adapter.notifyDataSetChanged();
			}
		});
		loadMusicList();
	}
	/**
	 * Requests the music list for the current uid. A -1 result or an empty raw response shows the
	 * no-data toast. Otherwise the parsed list replaces musicList and, if it is non-empty,
	 * refreshes the adapter.
	 */
	private void loadMusicList(){
		MusicListRequest request = new MusicListRequest(
				new Handler(Looper.getMainLooper()) {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						MusicListRequest response = (MusicListRequest) msg.obj;
						switch (response.isDataExist()) {
						case -1:
							ToastUtil.show(
									ResourceUtils.getString(GaudetenetApplication.getInstance(),
											(R.string.tips_no_data)), 1);
							break;
						case 0:
							if (!Utils.isEmpty(response.getRawData())) {
								musicList = response.getMusicList();
								if (StringUtil.isNotEmpty(musicList)) {
									adapter.updateList(musicList);
									adapter.notifyDataSetChanged();
								}
							} else {
								ToastUtil.show(
										ResourceUtils.getString(GaudetenetApplication.getInstance(),
												(R.string.tips_no_data)), 1);
							}
							break;
						}
					}

				}, 1);

		try {
			request.sendRequest("invitation-inst_music.html", 1,
					new String[] { "uid" },new Object[]{UserUtil.getUid()},null);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	/**
	 * Saves musicId for instId. Only a "true" result shows the success toast, returns musicId
	 * through setResult and closes the screen. Other case 0 results leave the screen open with no
	 * message.
	 */
	private void saveMusic(){
		ApiRequest request = new ApiRequest(
				new Handler(Looper.getMainLooper()) {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						ApiRequest response = (ApiRequest) msg.obj;
						switch (response.isDataExist()) {
						case -1:
							ToastUtil.show(
									ResourceUtils.getString(GaudetenetApplication.getInstance(),
											(R.string.tips_no_data)), 1);
							break;
						case 0:
							if (!Utils.isEmpty(response.getRawData())) {

								if ("true".equals(response.getResult())) {
									ToastUtil.show("音乐保存成功", 1);
									Intent intent=new Intent();
									intent.putExtra("musicId", musicId);
									setResult(RESULT_OK, intent);
									finish();
								}
							}
							break;
						}
					}

				}, 1);

		try {
			request.sendRequest("invitation-inst_music_update.html", 1,
					new String[] { "uid","music_id","inst_id" },new Object[]{UserUtil.getUid(),musicId,instId},null);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	@Override
	public void releaseMemory() {
		// Hands off to the adapter's relasePlayer, so its player is freed when BaseActivity calls
		// releaseMemory.
		adapter.relasePlayer();
	}

	@OnClick({ R.id.pager_back, R.id.invition_music_save })
	public void onclick(View view) {
		// Back closes without saving; only the save button sends the update request.
		switch (view.getId()) {
		case R.id.pager_back:
			finish();
			break;
		case R.id.invition_music_save:
			saveMusic();
			break;
		}
	}
}
