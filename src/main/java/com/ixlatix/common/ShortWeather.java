package com.ixlatix.common;

/**
 * 단기 날씨 한 칸 (기상청 RSS 의 data 하나): 시각, 날(0 오늘, 1 내일, 2 모레), 기온, 날씨, 강수확률, 습도.
 */
public class ShortWeather {
	private String hour;
	private String day;
	private String temp;
	private String wfKor;
	private String pop;
	private String reh;

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWfKor() {
		return wfKor;
	}

	public void setWfKor(String wfKor) {
		this.wfKor = wfKor;
	}

	public String getPop() {
		return pop;
	}

	public void setPop(String pop) {
		this.pop = pop;
	}

	public String getReh() {
		return reh;
	}

	public void setReh(String reh) {
		this.reh = reh;
	}
}
