package com.velvaria.utils;

import com.velvaria.entity.WineSetEntity;

import java.util.ArrayList;

/**
 * Told the wine sets of a date range once they are loaded.
 */
public interface OnSliderListener {

    void onWineSetsLoaded(String startDate, String endDate, ArrayList<WineSetEntity> wineSets);
}
