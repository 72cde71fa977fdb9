package com.ixlatix.common;

import java.util.Arrays;

public class ArrayListParam125 {
	private String[] mData;

	public ArrayListParam125(String... _data){
		// 125칸에 앞에서부터 담는다 (부르는 곳은 120개를 넘긴다). 남는 칸은 null.
		this.mData = Arrays.copyOf(_data, 125);
	}

	public String getData(int i){
		return mData[i];
	}
}
