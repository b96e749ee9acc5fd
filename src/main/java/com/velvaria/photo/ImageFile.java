package com.velvaria.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvaria.photo.util.AlbumInfo;
import com.velvaria.ui.editorinvitations.activity.InvitationAlbumActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's albums (AlbumActivity.albumList), one row each with its picture count. Choosing
 * one goes back to the picker in the mode given by the "album_imgfile" extra, with the extras
 * this screen was opened with.
 */
public class ImageFile extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		setContentView(listView);
		List<String> rows = new ArrayList<String>();
		final List<AlbumInfo> albums = AlbumActivity.albumList == null
				? new ArrayList<AlbumInfo>() : AlbumActivity.albumList;
		for (AlbumInfo album : albums) {
			rows.add(album.name + " (" + album.images.size() + ")");
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getIntent());
				intent.putExtra("photo_picture", getIntent().getIntExtra("album_imgfile", 0));
				intent.setClass(ImageFile.this, InvitationAlbumActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
