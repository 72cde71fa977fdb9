/*
 * Fixed ten-slot string row read by zero-based index; HistoryViewA fills it from data1..data10 of
 * each JSON record.
 */
package com.ixlatix.common;

public class ArrayListParam10 {
	private String[] mData;

	public ArrayListParam10(
			String _data0, String _data1, String _data2, String _data3, String _data4, String _data5,
			String _data6, String _data7, String _data8, String _data9){
		this.mData = new String[]{
			_data0, _data1, _data2, _data3, _data4, _data5, _data6, _data7, _data8, _data9};
	}

	public String getData(int i){
		return mData[i];
	}
}
