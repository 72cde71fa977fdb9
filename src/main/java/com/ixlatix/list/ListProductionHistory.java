/*
 * Holds one production history row as a string array. The four-field constructor fills slots 0 to
 * 3 with indate, inname, stocks and weights, and the array constructor keeps the caller's array
 * reference.
 */
package com.ixlatix.list;

public class ListProductionHistory {
    private String[] mData;

    public ListProductionHistory(String[] data) {
        mData = data;
    }

    public ListProductionHistory(String indate, String inname, String stocks, String weights) {
        mData = new String[4];
        mData[0] = indate;
        mData[1] = inname;
        mData[2] = stocks;
        mData[3] = weights;
    }

    public String[] getmData() {
        return mData;
    }

    public String getData(int index) {
        return mData[index];
    }

    public void setData(String[] data) {
        mData = data;
    }
}
