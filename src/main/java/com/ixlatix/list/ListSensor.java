/*
 * Holds one sensor history row as a string array. The eight-field constructor fills slots 0 to 7
 * with indate, contents, csb, csc, ccb, ccc, codetype and regdate. getData indexes that array
 * directly, so indexes past its length throw.
 */
package com.ixlatix.list;

public class ListSensor {
    private String[] mData;

    public ListSensor(String[] data) {
        mData = data;
    }

    public ListSensor(String indate, String contents, String csb, String csc, String ccb, String ccc, String codetype, String regdate) {
        mData = new String[8];
        mData[0] = indate;
        mData[1] = contents;
        mData[2] = csb;
        mData[3] = csc;
        mData[4] = ccb;
        mData[5] = ccc;
        mData[6] = codetype;
        mData[7] = regdate;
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
