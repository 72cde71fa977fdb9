/*
 * Farm server stand-in (see FarmServer): the pages and tasks of the other monitoring screens (gauge, AA, new):
 * a house's automatic-control state and its cancel, and the gauge screen's inner and outer sensor reads.
 */
package farmserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VariantRoutes {
	static void register(FarmServer s) {
		// Automatic control of a house (data6 = dongNO): data3 high-temp, data4 low-temp, data5 rain; 1 = on.
		s.on("/house_state.jsp", "houseState", r -> {
			Map<String, String> auto = houseAuto(s, r.farm(), r.get("data6"));
			return FarmServer.result(List.of(FarmServer.obj("data3", auto.get("high"), "data4", auto.get("low"), "data5", auto.get("rain"))));
		});
		s.on("/automatic_setting.jsp", "automaticCancel", r -> {
			Map<String, String> auto = houseAuto(s, r.farm(), r.get("data6"));
			auto.put("high", "0");
			auto.put("low", "0");
			auto.put("rain", "0");
			return FarmServer.result(new ArrayList<>());
		});
		// The farm's inner sensors, one row per sensor (house), then each one's readings (data8 = dongNo).
		s.on("/currentSensorInfoTest.jsp", "getCurrentInnerSensorData", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> g : s.rows("innerGauge", "basicNO", r.farm())) {
				out.add(FarmServer.obj("basicNo", g.get("basicNO"), "dongNo", g.get("dongNo")));
			}
			return FarmServer.result(out);
		});
		s.on("/currentSensorInfoTest2.jsp", "getCurrentInnerSensorData",
				r -> FarmServer.result(readings(s.rows("innerGauge", "basicNO", r.farm(), "dongNo", r.get("data8")), 15)));
		s.on("/ixlatixSensorTest.jsp", "getIxlatixSensor",
				r -> FarmServer.result(readings(s.rows("ixlatixGauge", "basicNO", r.farm(), "dongNo", r.get("data8")), 12)));
		// The farm's latest outer readings in the data1..data14 shape.
		s.on("/currentOuterSensorInfoTest.jsp", "OuterSensorValueTask", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> o : s.rows("outerNow", "basicNO", r.farm())) {
				out.add(FarmServer.obj("data1", "1", "data2", o.get("basicNO"), "data3", o.get("outerTemp"), "data4", o.get("outerHumi"),
						"data5", o.get("windDir"), "data6", o.get("windPer1Min"), "data7", "", "data8", o.get("rainPer1Hour"),
						"data9", "", "data10", "", "data11", "", "data12", o.get("insolation"), "data13", o.get("gamwoo"), "data14", ""));
			}
			return FarmServer.result(out);
		});
	}

	/** The automatic-control row of a house, made with everything off when the house has none yet. */
	static Map<String, String> houseAuto(FarmServer s, String basicNO, String dongNO) {
		Map<String, String> row = s.row("houseAuto", "basicNO", basicNO, "dongNO", dongNO);
		row.putIfAbsent("high", "0");
		row.putIfAbsent("low", "0");
		row.putIfAbsent("rain", "0");
		return row;
	}

	/** data1..dataN of each row. */
	static List<Object> readings(List<Map<String, String>> rows, int n) {
		List<Object> out = new ArrayList<>();
		for (Map<String, String> row : rows) {
			Map<String, Object> one = FarmServer.obj();
			for (int i = 1; i <= n; i++) {
				one.put("data" + i, row.get("data" + i));
			}
			out.add(one);
		}
		return out;
	}
}
