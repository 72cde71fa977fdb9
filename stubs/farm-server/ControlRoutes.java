/*
 * Farm server stand-in (see FarmServer): the pages and tasks of the automatic-control rule screens.
 * Each page keeps one rule per farm, house and mode (ht high temperature, lt low temperature, rain, wind):
 * auto on/off, threshold text and spinner position, relay row states, the two priority picks and, on the
 * timer screens, the run time of each row. Task1 loads a rule (with the house's relay names), Task2 saves it.
 */
package farmserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ControlRoutes {
	static void register(FarmServer s) {
		String plain = "/autoControl_setting.jsp", plus = "/autoControlPlus_setting.jsp";
		for (String page : new String[] {plain, plus}) {
			s.on(page, "relayControlHighTempTask1", r -> load(s, r, "ht"));
			s.on(page, "relayControlLowTempTask1", r -> load(s, r, "lt"));
			s.on(page, "relayControlRainTask1", r -> load(s, r, "rain"));
			s.on(page, "RelayControlRainTask2", r -> save(s, r, "rain", 11));
		}
		s.on(plain, "RelayControlHighTempTask2", r -> save(s, r, "ht", 11));
		s.on(plain, "RelayControlLowTempTask2", r -> save(s, r, "lt", 11));
		s.on(plus, "RelayTimerControlHighTempTask2", r -> save(s, r, "ht", 10));
		s.on(plus, "RelayTimerControlLowTempTask2", r -> save(s, r, "lt", 10));
		s.on("/autoControlWind_setting.jsp", "relayControlWindTask1", r -> load(s, r, "wind"));
		s.on("/autoControlWind_setting.jsp", "RelayControlWindTask2", r -> save(s, r, "wind", 11));
	}

	/** The rule of a mode for the house in data6 on the request's page, made with defaults when none is saved. */
	static Map<String, String> rule(FarmServer s, FarmServer.Req r, String mode) {
		Map<String, String> row = s.row("autoRule", "page", r.path, "basicNO", r.farm(), "dongNO", r.get("data6"), "mode", mode);
		row.putIfAbsent("autoUse", "0");
		row.putIfAbsent("value", mode.equals("ht") ? "30" : mode.equals("lt") ? "10" : "1.0");
		row.putIfAbsent("position", mode.equals("ht") ? "30" : mode.equals("lt") ? "20" : "9");
		row.putIfAbsent("priority1", "0");
		row.putIfAbsent("priority2", "0");
		for (int i = 1; i <= 11; i++) {
			row.putIfAbsent("state" + i, "0");
			row.putIfAbsent("time" + i, "0");
		}
		return row;
	}

	/** Rank of a priority item (1 temperature, 2 rain, 3 wind): 1 when picked first, 2 when second, else 3. */
	static int rank(Map<String, String> rule, int item) {
		return rule.get("priority1").equals(String.valueOf(item)) ? 1 : rule.get("priority2").equals(String.valueOf(item)) ? 2 : 3;
	}

	static Object load(FarmServer s, FarmServer.Req r, String mode) {
		Map<String, String> rule = rule(s, r, mode);
		boolean temp = mode.equals("ht") || mode.equals("lt");
		String suffix = temp ? mode : "";
		Map<String, Object> out = FarmServer.obj("autoUse", rule.get("autoUse"));
		if (temp) {
			// High and low each show the other's threshold.
			out.put("htValue", rule(s, r, "ht").get("value"));
			out.put("ltValue", rule(s, r, "lt").get("value"));
			out.put(mode + "ValuePosition", rule.get("position"));
		} else {
			out.put("rainValue", rule.get("value"));
			out.put("rainValuePosition", rule.get("position"));
		}
		Map<String, String> names = StartRoutes.relayNames(s, r.farm(), r.get("data6"));
		for (int i = 1; i <= 11; i++) {
			out.put("state" + i + suffix, rule.get("state" + i));
			out.put("name" + i, names.get("data" + i));
			if (temp && i <= 10) {
				out.put(mode + i + "time", rule.get("time" + i));
			}
		}
		out.put("priorityTemp", rank(rule, 1));
		// The wind screen reads priorityRain as the rank of wind (item 3).
		out.put("priorityRain", rank(rule, mode.equals("wind") ? 3 : 2));
		return FarmServer.result(List.of(out));
	}

	/** data6 house, data7 autoUse, data8 threshold, data9 its position, then the row states, the two priorities, the times. */
	static Object save(FarmServer s, FarmServer.Req r, String mode, int rows) {
		Map<String, String> rule = rule(s, r, mode);
		rule.put("autoUse", r.get("data7"));
		// A number column: the 감우 screens hide the threshold and send it empty.
		rule.put("value", r.get("data8").isEmpty() ? "0" : r.get("data8"));
		rule.put("position", r.get("data9"));
		for (int i = 1; i <= rows; i++) {
			rule.put("state" + i, r.get("data" + (9 + i)));
		}
		rule.put("priority1", r.get("data" + (10 + rows)));
		rule.put("priority2", r.get("data" + (11 + rows)));
		for (int i = 1; rows == 10 && i <= 10; i++) {
			rule.put("time" + i, r.get("data" + (11 + rows + i)));
		}
		return FarmServer.result(new ArrayList<>());
	}
}
