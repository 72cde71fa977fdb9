/*
 * Serializable String-array holder; the constructor copies each element so caller edits don't
 * reach it, while setData and getmData share references.
 */
package com.ixlatix.common;

import java.io.Serializable;

public class DataList implements Serializable{
	private String[] mData;

	public DataList(String[] _data){
		mData = new String[_data.length];
		for(int i=0;i<_data.length;i++){
			mData[i] = _data[i];
		}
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
