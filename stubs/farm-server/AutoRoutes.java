/*
 * Farm server stand-in (see FarmServer): the pages and tasks of the schedule and older automatic-control screens.
 * Schedules (table autoSchedule) and rules (autoHighTemp, autoLowTemp, autoRain, automaticRain) are kept per farm and
 * house. AsyncTypeN posts data1..dataN: data1 the task, data2..5 id/name/basicNO/levelNO, data6.. the values (p1..).
 */
package farmserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AutoRoutes {
	static void register(FarmServer s) {
		String auto = "/automatic_setting.jsp";
		s.on(auto, "getScheduleList", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> row : s.rows("autoSchedule", "basicNO", r.farm(), "dongNo", p(r, 1))) {
				Map<String, String> o = new LinkedHashMap<>(row);
				o.putAll(names(s, r));
				out.add(o);
			}
			return FarmServer.result(out);
		});
		s.on(auto, "AutomaticScheduleTask1", r -> FarmServer.result(List.of(names(s, r))));
		s.on("/schedule_setting.jsp", "ScheduleTask1", r -> FarmServer.result(List.of(names(s, r))));
		// p1 dong, p2 autoUse, p3 "yyyy-MM-dd HH:mm:00", p4..p19 deviceUse1..16, p20 "1" overwrite, p21 daily.
		s.on(auto, "AutomaticScheduleTask2", r -> {
			Map<String, String> row = clash(s, r, p(r, 3), p(r, 21), "");
			if (row != null && !"1".equals(p(r, 20))) {
				return answer("0");
			}
			if (row == null) {
				row = s.row("autoSchedule", "basicNO", r.farm(), "dongNo", p(r, 1), "no", s.nextNo("autoSchedule", "no"));
				row.put("useCheck", "1");
			}
			for (int i = 1; i <= 16; i++) {
				row.put("deviceUse" + i, p(r, 3 + i));
			}
			return save(row, r, p(r, 21));
		});
		// p1 dong, p2 autoUse, p3 time, p4..p19 deviceUse1..16, p20 useCheck, p21 daily, p22 no.
		s.on(auto, "automaticScheduleModify", r -> {
			if (clash(s, r, p(r, 3), p(r, 21), p(r, 22)) != null) {
				return answer("0");
			}
			Map<String, String> row = s.first("autoSchedule", "basicNO", r.farm(), "no", p(r, 22));
			for (int i = 1; i <= 16; i++) {
				row.put("deviceUse" + i, p(r, 3 + i));
			}
			row.put("useCheck", p(r, 20));
			return save(row, r, p(r, 21));
		});
		// The same with action codes d1..d11 (p4..p14), p15 useCheck, p16 daily, p17 no; kept as the list's pairs.
		s.on("/schedule_setting.jsp", "ScheduleModify", r -> {
			if (clash(s, r, p(r, 3), p(r, 16), p(r, 17)) != null) {
				return answer("0");
			}
			Map<String, String> row = s.first("autoSchedule", "basicNO", r.farm(), "no", p(r, 17));
			for (int i = 1; i <= 11; i++) {
				String d = p(r, 3 + i);
				if (i <= 5) {
					row.put("deviceUse" + (2 * i - 1), "1".equals(d) ? "1" : "0");
					row.put("deviceUse" + (2 * i), "2".equals(d) ? "1" : "0");
				} else {
					row.put("deviceUse" + (i + 5), "1".equals(d) ? "1" : "0");
				}
			}
			row.put("useCheck", p(r, 15));
			return save(row, r, p(r, 16));
		});
		s.on(auto, "deleteTask", r -> {
			s.table("autoSchedule").removeAll(s.rows("autoSchedule", "basicNO", r.farm(), "dongNo", p(r, 1), "no", p(r, 3)));
			return FarmServer.result(new ArrayList<>());
		});

		rule(s, "/autoHighTemp_setting.jsp", "AutoHighTempTask", "autoHighTemp", "temp", "tempMaximum", 11);
		rule(s, "/autoLowTemp_setting.jsp", "AutoLowTempTask", "autoLowTemp", "temp", "tempMinimum", 11);
		rule(s, "/autoRain_setting.jsp", "AutoRainTask", "autoRain", "rain", "rainMaximum", 11);
		rule(s, auto, "AutomaticRainTask", "automaticRain", "rain", "rainMaximum", 16);
	}

	/** A rule screen's read (Task1) and save (Task2): p1 dong, p2 autoUse, p3 value, p4 position, devices, 2 priorities. */
	static void rule(FarmServer s, String page, String task, String table, String kind, String value, int devices) {
		String device = devices == 11 ? "d" : "deviceUse";
		s.on(page, task + "1", r -> {
			Map<String, String> o = new LinkedHashMap<>(rule(s, table, r, kind, value, device, devices));
			if (kind.equals("temp")) { // each temperature screen shows the other's threshold
				o.put("tempMinimum", rule(s, "autoLowTemp", r, "temp", "tempMinimum", "d", 11).get("tempMinimum"));
				o.put("tempMaximum", rule(s, "autoHighTemp", r, "temp", "tempMaximum", "d", 11).get("tempMaximum"));
			}
			o.putAll(names(s, r));
			return FarmServer.result(List.of(o));
		});
		s.on(page, task + "2", r -> {
			Map<String, String> row = rule(s, table, r, kind, value, device, devices);
			row.put("autoUse", p(r, 2));
			row.put(value, p(r, 3));
			row.put(kind + "Position", p(r, 4));
			for (int i = 1; i <= devices; i++) {
				row.put(device + i, p(r, 4 + i));
			}
			// The first priority's index: 1 temperature first, 2 rain first.
			boolean tempFirst = "1".equals(p(r, 5 + devices));
			row.put("priorityHighTemp", tempFirst ? "1" : "2");
			row.put("priorityLowTemp", tempFirst ? "1" : "2");
			row.put("priorityRain", tempFirst ? "2" : "1");
			return FarmServer.result(new ArrayList<>());
		});
	}

	/** The house's rule row, made with the stand-in's defaults (off, no device action, temperature first). */
	static Map<String, String> rule(FarmServer s, String table, FarmServer.Req r, String kind, String value, String device, int devices) {
		Map<String, String> row = s.row(table, "basicNO", r.farm(), "dongNO", p(r, 1));
		row.putIfAbsent("autoUse", "0");
		row.putIfAbsent(value, value.equals("tempMaximum") ? "30" : value.equals("tempMinimum") ? "10" : "1.0");
		row.putIfAbsent(kind + "Position", value.equals("tempMaximum") ? "30" : value.equals("tempMinimum") ? "20" : "9");
		for (int i = 1; i <= devices; i++) {
			row.putIfAbsent(device + i, "0");
		}
		row.putIfAbsent("priorityHighTemp", "1");
		row.putIfAbsent("priorityLowTemp", "1");
		row.putIfAbsent("priorityRain", "2");
		return row;
	}

	/** Another schedule of the house at the same time (same date unless daily), other than number `no`. */
	static Map<String, String> clash(FarmServer s, FarmServer.Req r, String dateTime, String daily, String no) {
		for (Map<String, String> row : s.rows("autoSchedule", "basicNO", r.farm(), "dongNo", p(r, 1), "dailyCheck", daily,
				"hour", hour(dateTime), "minute", minute(dateTime))) {
			if (!row.get("no").equals(no) && ("1".equals(daily) || row.get("date").equals(dateTime.substring(0, 10)))) {
				return row;
			}
		}
		return null;
	}

	static Map<String, Object> save(Map<String, String> row, FarmServer.Req r, String daily) {
		String dateTime = p(r, 3);
		row.put("date", dateTime.substring(0, 10));
		row.put("hour", hour(dateTime));
		row.put("minute", minute(dateTime));
		row.put("autoUse", p(r, 2));
		row.put("dailyCheck", daily);
		return answer("1");
	}

	static Map<String, Object> answer(String data1) {
		return FarmServer.result(List.of(FarmServer.obj("data1", data1)));
	}

	static String hour(String dateTime) {
		return String.valueOf(Integer.parseInt(dateTime.substring(11).split(":")[0]));
	}

	static String minute(String dateTime) {
		return dateTime.substring(11).split(":")[1];
	}

	/** The house's relay names as name1..name11. */
	static Map<String, String> names(FarmServer s, FarmServer.Req r) {
		Map<String, String> relay = StartRoutes.relayNames(s, r.farm(), p(r, 1));
		Map<String, String> out = new LinkedHashMap<>();
		for (int i = 1; i <= 11; i++) {
			out.put("name" + i, relay.get("data" + i));
		}
		return out;
	}

	/** The k-th value after the four fixed fields. */
	static String p(FarmServer.Req r, int k) {
		return r.get("data" + (5 + k));
	}
}
