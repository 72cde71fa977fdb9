/*
 * Holds one house history row as a string array. The five-field constructor fills slots 0 to 4
 * with indate, contents, inname, regdate and uid; getData reads a slot by index.
 */
package com.ixlatix.list;

public class ListHouse {
    private String[] mData;

    public ListHouse(String[] data) {
        mData = data;
    }

    public ListHouse(String indate, String contents, String inname, String regdate, String uid) {
        mData = new String[5];
        mData[0] = indate;
        mData[1] = contents;
        mData[2] = inname;
        mData[3] = regdate;
        mData[4] = uid;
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
