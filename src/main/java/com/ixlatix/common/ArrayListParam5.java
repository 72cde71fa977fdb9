/*
 * Holds a String array: the array constructor keeps the caller's reference as given, and the
 * five-argument one builds a new array of length 5 in argument order.
 */
package com.ixlatix.common;

public class ArrayListParam5 {
	private String[] mData;

	public ArrayListParam5(String[] mData){
		this.mData = mData;
	}

	public ArrayListParam5(String _data0, String _data1, String _data2, String _data3, String _data4){
		this.mData = new String[5];
		this.mData[0] = _data0;
		this.mData[1] = _data1;
		this.mData[2] = _data2;
		this.mData[3] = _data3;
		this.mData[4] = _data4;
		}
	
	public String[] getmData() {
		return mData;
	}

	public String getData(int i){
		return mData[i];
	}
	
	public void setData(String[] mData) {
		this.mData = mData;
	}	
}
