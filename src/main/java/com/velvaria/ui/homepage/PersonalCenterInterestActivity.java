/*
 * Shows five interest toggles, each with a check image, and saves the choices to shared
 * preferences. On creation it opens the "FileManagement" preferences file and init reads each
 * stored interest through FileManagement, setting its image's visibility and recording "Select" or
 * "unSelect" in the isSelect map. Row taps flip both the map entry and the image. The save button
 * writes every entry back as "1" or "0" and closes, while the back button closes without writing.
 * The map is the state shared by init, the click handler and baoCun, so init must fill it before
 * any tap.
 */
package com.velvaria.ui.homepage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.FileManagement;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.HashMap;

/**
 * function：个人中心-兴趣
 */
@ContentView(R.layout.personal_interest_layout)
public class PersonalCenterInterestActivity extends BaseActivity{
    /**
     * The five ImageView fields are check marks bound by the annotation library; each is visible
     * while its interest is selected and gone otherwise.
     */
    @ViewInject(R.id.jiudian_select)
    ImageView judSelect;
    @ViewInject(R.id.hunqing_select)
    ImageView hjdSelect;
    @ViewInject(R.id.hunpin_select)
    ImageView hpdSelect;
    @ViewInject(R.id.sheying_select)
    ImageView sydSelect;
    @ViewInject(R.id.miyuey_select)
    ImageView mydSelect;
    /**
     * Working state per interest key ("jiudian", "hunqing", "hunpin", "sheying", "miyuey"), valued
     * "Select" or "unSelect"; changes live only here until baoCun runs. Every key must be present,
     * because the click handler and baoCun call equals on the looked-up value and a missing key
     * throws a NullPointerException.
     */
    private HashMap<String, String> isSelect = new HashMap<>();
    private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Stored value meaning selected; any other value returned by a FileManagement getter counts as
     * unselected.
     */
    private final String SELECT = "1";

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Editor is created once here and reused by baoCun for all writes.
        mySharedPreferences = getSharedPreferences("FileManagement", Activity.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
        // Fills isSelect, which every toggle and the save path read.
        init();
    }
    /**
     * Each interest row toggles: for example jiudian at "unSelect" becomes "Select" and shows
     * judSelect, and a second tap restores both. The back button (fanhui) finishes without calling
     * baoCun, so toggles made since opening are discarded.
     */
    @OnClick({R.id.jiudian, R.id.hunqing, R.id.hunpin, R.id.sheying, R.id.miyuey, R.id.fanhui, R.id.baocun})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.jiudian:
                if (isSelect.get("jiudian").equals("unSelect")) {
                    isSelect.put("jiudian", "Select");
                    judSelect.setVisibility(View.VISIBLE);
                } else {
                    isSelect.put("jiudian", "unSelect");
                    judSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.hunqing:
                if (isSelect.get("hunqing").equals("unSelect")) {
                    isSelect.put("hunqing", "Select");
                    hjdSelect.setVisibility(View.VISIBLE);
                } else {
                    isSelect.put("hunqing", "unSelect");
                    hjdSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.hunpin:
                if (isSelect.get("hunpin").equals("unSelect")) {
                    isSelect.put("hunpin", "Select");
                    hpdSelect.setVisibility(View.VISIBLE);
                } else {
                    isSelect.put("hunpin", "unSelect");
                    hpdSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.sheying:
                if (isSelect.get("sheying").equals("unSelect")) {
                    isSelect.put("sheying", "Select");
                    sydSelect.setVisibility(View.VISIBLE);
                } else {
                    isSelect.put("sheying", "unSelect");
                    sydSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.miyuey:
                if (isSelect.get("miyuey").equals("unSelect")) {
                    isSelect.put("miyuey", "Select");
                    mydSelect.setVisibility(View.VISIBLE);
                } else {
                    isSelect.put("miyuey", "unSelect");
                    mydSelect.setVisibility(View.GONE);
                }
                break;
            // Saves all five states first, then closes the screen.
            case R.id.baocun:
                baoCun();
                finish();
                break;
        }

    }

    /**
     * Nothing is held that needs freeing.
     */
    @Override
    public void releaseMemory() {
    }

    /**
     * A getter returning "1" shows the check and marks "Select"; any other value hides it and
     * marks "unSelect". equals is called on each getter's result, so a null result would throw.
     */
    private void init() {
        if (FileManagement.getInterestJiudian().equals(SELECT)) {
            judSelect.setVisibility(View.VISIBLE);
            isSelect.put("jiudian", "Select");
        } else {
            judSelect.setVisibility(View.GONE);
            isSelect.put("jiudian", "unSelect");
        }
        if (FileManagement.getInterestHunqing().equals(SELECT)) {
            hjdSelect.setVisibility(View.VISIBLE);
            isSelect.put("hunqing", "Select");
        } else {
            hjdSelect.setVisibility(View.GONE);
            isSelect.put("hunqing", "unSelect");
        }
        if (FileManagement.getInterestHunpin().equals(SELECT)) {
            hpdSelect.setVisibility(View.VISIBLE);
            isSelect.put("hunpin", "Select");
        } else {
            hpdSelect.setVisibility(View.GONE);
            isSelect.put("hunpin", "unSelect");
        }
        if (FileManagement.getInterestSheying().equals(SELECT)) {
            sydSelect.setVisibility(View.VISIBLE);
            isSelect.put("sheying", "Select");
        } else {
            sydSelect.setVisibility(View.GONE);
            isSelect.put("sheying", "unSelect");
        }
        if (FileManagement.getInterestMiyuey().equals(SELECT)) {
            mydSelect.setVisibility(View.VISIBLE);
            isSelect.put("miyuey", "Select");
        } else {
            mydSelect.setVisibility(View.GONE);
            isSelect.put("miyuey", "unSelect");
        }
    }

    /**
     * Writes each map entry under its "Interest..." key, "1" for "Select" and "0" otherwise, so
     * all five keys are rewritten on every save whether or not they changed. Each commit writes
     * synchronously before the next check runs.
     */
    private void baoCun() {
        if (isSelect.get("jiudian").equals("Select")) {
            editor.putString("InterestJiudian", "1");
            editor.commit();
        } else {
            editor.putString("InterestJiudian", "0");
            editor.commit();
        }
        if (isSelect.get("hunqing").equals("Select")) {
            editor.putString("InterestHunqing", "1");
            editor.commit();
        } else {
            editor.putString("InterestHunqing", "0");
            editor.commit();
        }
        if (isSelect.get("hunpin").equals("Select")) {
            editor.putString("InterestHunpin", "1");
            editor.commit();
        } else {
            editor.putString("InterestHunpin", "0");
            editor.commit();
        }
        if (isSelect.get("sheying").equals("Select")) {
            editor.putString("InterestSheying", "1");
            editor.commit();
        } else {
            editor.putString("InterestSheying", "0");
            editor.commit();
        }
        if (isSelect.get("miyuey").equals("Select")) {
            editor.putString("InterestMiyuey", "1");
            editor.commit();
        } else {
            editor.putString("InterestMiyuey", "0");
            editor.commit();
        }
    }
}
