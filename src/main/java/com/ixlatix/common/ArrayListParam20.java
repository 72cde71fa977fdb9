/*
 * Fixed twenty-slot string row returned by zero-based index, so _data0 is getData(0) and _data19
 * is getData(19).
 */
package com.ixlatix.common;

public class ArrayListParam20 {
	private String[] mData;

	public ArrayListParam20(
			String _data0, String _data1, String _data2, String _data3, String _data4, String _data5,
			String _data6, String _data7, String _data8, String _data9, String _data10, String _data11,
			String _data12, String _data13, String _data14, String _data15, String _data16, String _data17,
			String _data18, String _data19){
		this.mData = new String[]{
			_data0, _data1, _data2, _data3, _data4, _data5, _data6, _data7, _data8, _data9, _data10, _data11,
			_data12, _data13, _data14, _data15, _data16, _data17, _data18, _data19};
	}

	/**
	 * Indices outside 0 to 19 throw ArrayIndexOutOfBoundsException, and stored nulls come back as
	 * null.
	 */
	public String getData(int i){
		return mData[i];
	}
}
