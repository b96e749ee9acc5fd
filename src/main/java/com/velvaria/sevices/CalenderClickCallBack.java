/*
 * Callback for a picked date string, with an overload that also receives the row and column of the
 * clicked calendar cell.
 */
package com.velvaria.sevices;

public interface CalenderClickCallBack {
    public void callBack(String date);

    public void callBack(String date, int row, int col);
}
