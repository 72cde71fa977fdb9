package com.ixlatix.common;

/**
 * 5개의 값을 data1..data5 으로 POST 한다 (data1 = 작업 이름, task 로도 보낸다). 방식은 AsyncTaskA 참고.
 */
public class AsyncType1 extends AsyncTaskA {

	public AsyncType1(
			String data1, String data2, String data3, String data4, String data5) {
		super(data1, dataParams(
				data1, data2, data3, data4, data5));
	}
}
