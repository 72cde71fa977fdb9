/*
 * Farm server stand-in (see FarmServer): the pages and tasks of the sensor and history screens.
 * Readings kept over dates: innerSensor (per house, data3 = dongNO), deviceSensor (device houses 220/221),
 * outerSensor (per farm), controlLog, sensorHistory and errorLog (per house); each row holds the answer's data1..dataN cells, newest
 * first, plus basicNO and day (yyyyMMdd), which the asked date range selects.
 * outSensorUse: a farm's outer-sensor use flags, data1 houseNo, data2..data8 = outer temp, outer humi,
 * wind direction, wind speed, rain, 감우, insolation (0 off, 1 on).
 * currentSensor: one row per house of the current gauges, data1..data107 (cells not kept answer "0").
 * AsyncType2 posts data1..data10: data1 the task, data2..5 id/name/basicNO/levelNO, data6.. the values (p1..).
 */
package farmserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SensorRoutes {
	static void register(FarmServer s) {
		s.on("/sensorUse.jsp", "getOutSensorUse", r -> FarmServer.result(List.of(SettingRoutes.outSensorUse(s, r.farm()))));
		s.on("/currentSensorInfoTest2.jsp", "getCurrentSensorData", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> row : s.rows("currentSensor", "basicNO", r.farm())) {
				Map<String, String> o = new LinkedHashMap<>();
				for (int i = 1; i <= 107; i++) {
					o.put("data" + i, row.getOrDefault("data" + i, "0"));
				}
				out.add(o);
			}
			return FarmServer.result(out);
		});
		// The farm's latest outer readings: the newest by day and time (data14, MM-dd HH:mm).
		s.on("/currentSensorInfoTestPlus.jsp", "OuterSensorValueTask", r -> {
			List<Map<String, String>> rows = new ArrayList<>(s.rows("outerSensor", "basicNO", r.farm()));
			rows.sort((a, b) -> (b.get("day") + b.get("data14")).compareTo(a.get("day") + a.get("data14")));
			return FarmServer.result(rows.isEmpty() ? rows : rows.subList(0, 1));
		});
		// p1, p2 dates, p3 dongNO.
		s.on("/inner_sensor.jsp", "InnerSensorValueTask", r -> FarmServer.result(span(s.rows("innerSensor", "basicNO", r.farm(), "data3", p(r, 3)), p(r, 1), p(r, 2))));
		s.on("/device_sensor.jsp", "getIxlatixSensor", r -> FarmServer.result(span(s.rows("deviceSensor", "basicNO", r.farm(), "data3", p(r, 3)), p(r, 1), p(r, 2))));
		s.on("/outer_sensorPlus.jsp", "OuterSensorValueTask", r -> FarmServer.result(span(s.rows("outerSensor", "basicNO", r.farm()), p(r, 1), p(r, 2))));
		// p1 dongNO, p2 day. data = the house's sensor type; then highs and lows of temp, humi, soil moisture,
		// soil temp, soil humi.
		s.on("/inner_sensor.jsp", "InnerSensorExtraction", r -> {
			List<Map<String, String>> day = span(s.rows("innerSensor", "basicNO", r.farm(), "data3", p(r, 1)), p(r, 2), p(r, 2));
			return highLow(day, "data11", "data13", "data4", "data5", "data6", "data9", "data10");
		});
		// p1 day: highs and lows in the cells the screen shows them from: data1..8 temp and humi (high, low, high
		// time, low time), data18/19 wind speed high and low, data16/17 their times, data15 the rain high, data13/14
		// insolation high and low.
		s.on("/outer_sensorPlus.jsp", "SensorMenuOuter", r -> {
			Map<String, Object> day = highLow(span(s.rows("outerSensor", "basicNO", r.farm()), p(r, 1), p(r, 1)),
					"data2", "data14", "data3", "data4", "data6", "data12", "data8");
			for (Object o : (List<?>) day.get("result")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> cells = (Map<String, Object>) o;
				Map<String, Object> was = new LinkedHashMap<>(cells);
				// highLow's cells: wind speed data9..12, insolation data13..16, rain data17..20.
				int[] toFrom = {18, 9, 19, 10, 16, 11, 17, 12, 15, 17};
				for (int i = 0; i < toFrom.length; i += 2) {
					cells.put("data" + toFrom[i], was.get("data" + toFrom[i + 1]));
				}
			}
			return day;
		});
		// History (HistoryViewA, ControlLogViewA): p1, p2 dates, p3 dongNO.
		String h = "/new_history_info.jsp";
		s.on(h, "ControlStateInfoTask", r -> FarmServer.result(span(s.rows("controlLog", "basicNO", r.farm(), "dongNO", p(r, 3)), p(r, 1), p(r, 2))));
		s.on(h, "SensorTemp", r -> FarmServer.result(span(s.rows("sensorHistory", "basicNO", r.farm(), "dongNO", p(r, 3)), p(r, 1), p(r, 2))));
		s.on(h, "ErrorInfoTask", r -> FarmServer.result(span(s.rows("errorLog", "basicNO", r.farm(), "dongNO", p(r, 3)), p(r, 1), p(r, 2))));
		// The house's production records (date, name, currentQ, todayQ) and its sales.
		s.on(h, "ProductionTask", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> p : s.rows("production", "basicNO", r.farm(), "dongNO", p(r, 3))) {
				if (within(p.get("date"), p(r, 1), p(r, 2))) {
					out.add(FarmServer.obj("data1", p.get("date"), "data2", p.get("name"), "data3", p.get("currentQ"), "data4", p.get("todayQ")));
				}
			}
			return FarmServer.result(out);
		});
		s.on(h, "SellHistoryTask", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> sell : s.rows("sell", "basicNO", r.farm(), "dongNO", p(r, 3))) {
				if (within(sell.get("indate"), p(r, 1), p(r, 2))) {
					out.add(FarmServer.obj("data1", sell.get("indate"), "data2", sell.get("writername"), "data3", sell.get("weight"), "data4", sell.get("contents")));
				}
			}
			return FarmServer.result(out);
		});
	}

	static String p(FarmServer.Req r, int i) {
		return r.get("data" + (5 + i));
	}

	/** The rows whose day lies in [from, to] (yyyyMMdd). */
	static List<Map<String, String>> span(List<Map<String, String>> rows, String from, String to) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> row : rows) {
			if (within(row.get("day"), from, to)) {
				out.add(row);
			}
		}
		return out;
	}

	/** Whether a day (yyyyMMdd or yyyy-MM-dd) lies in [from, to]. */
	static boolean within(String day, String from, String to) {
		day = day.replace("-", "");
		return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
	}

	/**
	 * One element: data = the rows' typeKey cell, then for each value key four cells: highest, lowest and
	 * their times (timeKey). No rows: no element.
	 */
	static Map<String, Object> highLow(List<Map<String, String>> rows, String typeKey, String timeKey, String... keys) {
		List<Object> out = new ArrayList<>();
		if (!rows.isEmpty()) {
			Map<String, Object> o = FarmServer.obj("data", rows.get(0).get(typeKey));
			int n = 1;
			for (String key : keys) {
				Map<String, String> hi = rows.get(0);
				Map<String, String> lo = rows.get(0);
				for (Map<String, String> row : rows) {
					double v = Double.parseDouble(row.get(key));
					hi = v > Double.parseDouble(hi.get(key)) ? row : hi;
					lo = v < Double.parseDouble(lo.get(key)) ? row : lo;
				}
				o.put("data" + n++, hi.get(key));
				o.put("data" + n++, lo.get(key));
				o.put("data" + n++, hi.get(timeKey));
				o.put("data" + n++, lo.get(timeKey));
			}
			out.add(o);
		}
		return FarmServer.result(out);
	}
}
