/*
 * Holds one sell history row as a string array. The four-field constructor fills slots 0 to 3 with
 * indate, writername, weight and contents, and the array constructor keeps the caller's array
 * reference.
 */
package com.ixlatix.list;

public class ListSellHistory {
    private String[] mData;

    public ListSellHistory(String[] data) {
        mData = data;
    }

    public ListSellHistory(String indate, String writername, String weight, String contents) {
        mData = new String[4];
        mData[0] = indate;
        mData[1] = writername;
        mData[2] = weight;
        mData[3] = contents;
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
