package com.ixlatix.common;

import java.util.ArrayList;

/**
 * 푸쉬 등록: data1..data9 와 받을 사람들의 등록 id 를 POST 한다 (data1 = 작업 이름, task 로도 보낸다).
 * id 는 하나마다 pushId=<id> 로 되풀이해 보낸다. 방식은 AsyncTaskA 참고.
 */
public class AsyncTypePush1 extends AsyncTaskA {

	public AsyncTypePush1(
			String data1, String data2, String data3, String data4, String data5, String data6,
			String data7, String data8, String data9, ArrayList<String> pushIds) {
		super(data1, dataParams(data1, data2, data3, data4, data5, data6, data7, data8, data9));
		for (String pushId : pushIds) {
			params.add(new String[]{"pushId", pushId});
		}
	}
}
