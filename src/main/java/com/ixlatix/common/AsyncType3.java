package com.ixlatix.common;

/**
 * 값들을 data1..dataN 으로 POST 한다 (data1 = 작업 이름, task 로도 보낸다). 방식은 AsyncTaskA 참고.
 * 15개로 부르는 곳과 16개로 부르는 곳(AutoLowTemp, AutoRain)이 있어 가변 인자로 받는다.
 */
public class AsyncType3 extends AsyncTaskA {

	public AsyncType3(String... data) {
		super(data[0], dataParams(data));
	}
}
