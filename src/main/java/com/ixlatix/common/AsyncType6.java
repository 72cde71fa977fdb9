/*
 * Posts thirty values as data1..data30 through AsyncTaskA; the first value is sent twice, as task
 * and as data1.
 */
package com.ixlatix.common;

/**
 * 30개의 값을 data1..data30 으로 POST 한다 (data1 = 작업 이름, task 로도 보낸다). 방식은 AsyncTaskA 참고.
 */
public class AsyncType6 extends AsyncTaskA {

	public AsyncType6(
			String data1, String data2, String data3, String data4, String data5, String data6, String data7,
			String data8, String data9, String data10, String data11, String data12, String data13,
			String data14, String data15, String data16, String data17, String data18, String data19,
			String data20, String data21, String data22, String data23, String data24, String data25,
			String data26, String data27, String data28, String data29, String data30) {
		// Argument order sets the field numbering, so swapping two arguments swaps the dataN name
		// each value is sent under.
		super(data1, dataParams(
				data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13,
				data14, data15, data16, data17, data18, data19, data20, data21, data22, data23, data24, data25,
				data26, data27, data28, data29, data30));
	}
}
