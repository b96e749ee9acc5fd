/*
 * Lets the user toggle five interest options, keeping each in three places at once: an in-memory
 * state map, a visible check icon and a "1"/"0" string in the FileManagement preferences.
 * onPreOnCreate marks every option selected and commits "1" for all five before any click can
 * arrive. Each option click then flips its map entry, writes the opposite flag, shows or hides its
 * icon and commits at once. The next step button and the back key both open the home page and
 * finish this screen.
 */
package com.velvaria.ui.login;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.HashMap;

@ContentView(R.layout.select_interset_layout)
@SuppressLint("NewApi")
public class SelectInterstActivity extends BaseActivity {

    /**
     * Check marks for the five options; each is made visible when its option becomes selected and
     * hidden when it becomes unselected.
     */
    @ViewInject(R.id.jiudian_select) ImageView jiudianIcon;
    @ViewInject(R.id.hunqing_select)  ImageView hunqingIcon;
    @ViewInject(R.id.hunpin_select)  ImageView hunpinIcon;
    @ViewInject(R.id.sheying_select)  ImageView sheyingIcon;
    @ViewInject(R.id.miyuey_select)  ImageView miyueyIcon;
    /**
     * Opened in onPreOnCreate on the FileManagement file; the one editor is reused for every
     * write, and each write is followed by commit.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Maps each option key to "Select" or "unSelect"; the toggles read this map, while the
     * preferences hold the persisted flag.
     */
    private  HashMap<String, String> selectionStates = new HashMap<String, String>();


    @OnClick({R.id.next_step, R.id.jiudian, R.id.hunqing, R.id.hunpin, R.id.sheying, R.id.miyuey})
    public void onclick(View v) {
        // Each option case follows the same pattern: read the map, flip it, write the opposite
        // flag, update the icon, then commit. Example: a first tap on R.id.jiudian finds "Select"
        // (seeded in onPreOnCreate), so the else branch runs, storing "0" and hiding the icon.
        switch(v.getId()) {
            case R.id.next_step:
                openActivity(HomePageFragmentActivity.class);
                finish();
                break;
            case R.id.jiudian:
                // get returns null for a key that was never put, so these toggles depend on
                // onPreOnCreate having seeded all five keys first.
                if(selectionStates.get("jiudian").equals("unSelect")){
                    selectionStates.put("jiudian", "Select");
                    prefsEditor.putString("InterestJiudian", "1");
                    jiudianIcon.setVisibility(View.VISIBLE);
                }else{
                    selectionStates.put("jiudian", "unSelect");
                    prefsEditor.putString("InterestJiudian", "0");
                    jiudianIcon.setVisibility(View.GONE);
                }
                // commit writes synchronously, so the flag is on disk before the click handler
                // returns.
                prefsEditor.commit();
                break;
            case R.id.hunqing:
                if(selectionStates.get("hunqing").equals("unSelect")){
                    selectionStates.put("hunqing", "Select");
                    prefsEditor.putString("InterestHunqing", "1");
                    hunqingIcon.setVisibility(View.VISIBLE);
                }else{
                    prefsEditor.putString("InterestHunqing", "0");
                    selectionStates.put("hunqing", "unSelect");
                    hunqingIcon.setVisibility(View.GONE);
                }
                prefsEditor.commit();
                break;
            case R.id.hunpin:
                if(selectionStates.get("hunpin").equals("unSelect")){
                    selectionStates.put("hunpin", "Select");
                    prefsEditor.putString("InterestHunpin", "1");
                    hunpinIcon.setVisibility(View.VISIBLE);
                }else{
                    prefsEditor.putString("InterestHunpin", "0");
                    selectionStates.put("hunpin", "unSelect");
                    hunpinIcon.setVisibility(View.GONE);
                }
                prefsEditor.commit();
                break;
            case R.id.sheying:
                if(selectionStates.get("sheying").equals("unSelect")){
                    selectionStates.put("sheying", "Select");
                    prefsEditor.putString("InterestSheying", "1");
                    sheyingIcon.setVisibility(View.VISIBLE);
                }else{
                    prefsEditor.putString("InterestSheying", "0");
                    selectionStates.put("sheying", "unSelect");
                    sheyingIcon.setVisibility(View.GONE);
                }
                prefsEditor.commit();
                break;
            case R.id.miyuey:
                if(selectionStates.get("miyuey").equals("unSelect")){
                    selectionStates.put("miyuey", "Select");
                    prefsEditor.putString("InterestMiyuey", "1");
                    miyueyIcon.setVisibility(View.VISIBLE);
                }else{
                    prefsEditor.putString("InterestMiyuey", "0");
                    selectionStates.put("miyuey", "unSelect");
                    miyueyIcon.setVisibility(View.GONE);
                }
                prefsEditor.commit();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like next_step: the home page opens and this screen finishes. false is
        // returned in every case, so the key event is reported as not handled.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            openActivity(HomePageFragmentActivity.class);
            finish();
        }
        return false;
    }
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = this.getSharedPreferences("FileManagement", 0);
        prefsEditor = prefs.edit();
        // Every option starts selected, both in the map and as "1" in the preferences, overwriting
        // any earlier choice each time the screen is created.
        selectionStates.put("jiudian", "Select");
        selectionStates.put("hunqing", "Select");
        selectionStates.put("hunpin", "Select");
        selectionStates.put("sheying", "Select");
        selectionStates.put("miyuey", "Select");
        prefsEditor.putString("InterestJiudian", "1");
        prefsEditor.putString("InterestHunqing", "1");
        prefsEditor.putString("InterestHunpin", "1");
        prefsEditor.putString("InterestSheying", "1");
        prefsEditor.putString("InterestMiyuey", "1");
        prefsEditor.commit();
    }
    @Override
    public void releaseMemory() {
        
    }

}
