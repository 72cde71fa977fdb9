package com.ixlatix.common;

/**
 * ::: 마켓 버전 체크 :::
 * 원래는 앱 마켓의 앱 페이지에서 올라와 있는 버전을 읽는다. 이 빌드는 바깥 호스트에 접속하지 않으므로
 * 버전을 읽지 못하고 null 을 돌려준다 (SettingA 는 이때 "0" 을 로그에 남긴다).
 */
public class MarketVersionChecker {

	public static String getMarketVersionFast(String packageName) {
		return null;
	}
}
