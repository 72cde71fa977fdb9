package com.ixlatix.common;

/**
 * 10개의 값을 data1..data10 으로 POST 한다 (data1 = 작업 이름, task 로도 보낸다). 방식은 AsyncTaskA 참고.
 */
public class AsyncType2 extends AsyncTaskA {

	public AsyncType2(
			String data1, String data2, String data3, String data4, String data5, String data6, String data7,
			String data8, String data9, String data10) {
		super(data1, dataParams(
				data1, data2, data3, data4, data5, data6, data7, data8, data9, data10));
	}
}
