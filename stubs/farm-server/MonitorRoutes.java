/* Farm server stand-in (see FarmServer): the pages and tasks of the monitoring screens (MonitoringA/T and theirs). */
package farmserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonitorRoutes {
	static final String AUTO = "/autocontrol_simple_setting.jsp";

	static void register(FarmServer s) {
		// The farm's short notice; the write keeps data6 as the text.
		s.on("/simple_notice.jsp", "simpleNotice", r -> FarmServer.result(s.rows("notice", "basicNO", r.farm())));
		s.on("/simple_notice.jsp", "simpleNoticeWrite", r -> {
			s.row("notice", "basicNO", r.farm()).put("content", r.get("data6"));
			return FarmServer.result(new ArrayList<>());
		});

		// 11-relay controller: per farm and house position (dong) the last controlCue of each row r1..r11
		// (rows 1-5: 1 open, 2 close, 3 stop; rows 6-11: 1 on, 2 off). cbState is the farm's controller connection.
		s.on("/relay_control_new.jsp", "ControlTask", r -> {
			if (connected(s, r)) {
				s.row("relay", "basicNO", r.farm(), "dong", r.get("dong")).put("r" + r.get("controlNo"), r.get("controlCue"));
			}
			return FarmServer.obj("cbState", connected(s, r));
		});
		// msbStateK/lsbStateK: house position K-1. Two bits a row for rows 1-5 (11 open, 10 close, 00 stop), one for 6-11.
		s.on("/relay_state.jsp", "RelayStateTask", r -> {
			Map<String, Object> out = FarmServer.obj("cbState", connected(s, r));
			for (int k = 1; k <= 5; k++) {
				Map<String, String> row = s.first("relay", "basicNO", r.farm(), "dong", String.valueOf(k - 1));
				int msb = 0, lsb = 0;
				for (int i = 1; i <= 11; i++) {
					String cue = row == null ? "" : row.getOrDefault("r" + i, "");
					int bits = i <= 5 ? (cue.equals("1") ? 3 : cue.equals("2") ? 2 : 0) : (cue.equals("1") ? 1 : 0);
					if (i <= 4) {
						msb |= bits << (2 * (4 - i));
					} else {
						lsb |= bits << (i == 5 ? 6 : 11 - i);
					}
				}
				out.put("msbState" + k, msb);
				out.put("lsbState" + k, lsb);
			}
			return out;
		});

		// Timer controller: relayOrder (rows 0-5: 3 open, 2 close, 1 stop; 6-9: 1 on, 0 off) and its run time in seconds
		// under relayNo = house position * 10 + row; the state read gives data0..data49 (null where never ordered).
		s.on("/relay_control_timer.jsp", "sendRelayOrder", r -> {
			if (connected(s, r)) {
				Map<String, String> row = s.row("relayTimer", "basicNO", r.farm(), "relayNo", r.get("relayNo"));
				row.put("relayOrder", r.get("relayOrder"));
				row.put("relayOrderTime", r.get("relayOrderTime"));
			}
			return FarmServer.obj("cbState", connected(s, r));
		});
		s.on("/relay_state_timer.jsp", "RelayStateTask", r -> {
			Map<String, Object> data = FarmServer.obj("isConnected", connected(s, r));
			for (int j = 0; j < 50; j++) {
				Map<String, String> row = s.first("relayTimer", "basicNO", r.farm(), "relayNo", String.valueOf(j));
				data.put("data" + j, row == null ? null : Integer.valueOf(row.get("relayOrder")));
			}
			return FarmServer.obj("data", List.of(data));
		});

		// Automatic control of a house (data6 = dongNO), the same row the gauge screen's houseState reads:
		// data4 temperature (high or low on), data5 rain, 1 = on.
		s.on(AUTO, "autoControlState", r -> {
			Map<String, String> auto = VariantRoutes.houseAuto(s, r.farm(), r.get("data6"));
			boolean temp = auto.get("high").equals("1") || auto.get("low").equals("1");
			return FarmServer.result(List.of(FarmServer.obj("data4", temp ? "1" : "0", "data5", auto.get("rain"))));
		});
		s.on(AUTO, "autoControlUse", r -> {
			Map<String, String> auto = VariantRoutes.houseAuto(s, r.farm(), r.get("data6"));
			auto.put("high", r.get("data7"));
			auto.put("low", r.get("data7"));
			auto.put("rain", r.get("data8"));
			return FarmServer.result(new ArrayList<>());
		});
		s.on(AUTO, "autoControlCancel", r -> {
			Map<String, String> auto = VariantRoutes.houseAuto(s, r.farm(), r.get("data6"));
			auto.put("high", "0");
			auto.put("low", "0");
			auto.put("rain", "0");
			return FarmServer.result(new ArrayList<>());
		});

		// Latest readings: the inner ones of the farm's first two houses (the second with suffix 1), the outer ones.
		s.on("/currentSensorInfo.jsp", "getCurrentInnerSensorData", r -> {
			List<Map<String, String>> now = s.rows("sensorNow", "basicNO", r.farm());
			Map<String, Object> out = FarmServer.obj();
			for (int h = 0; h < 2; h++) {
				for (String key : new String[] {"temp", "humi", "newSoilWater", "newSoilTemp"}) {
					out.put(key + (h == 0 ? "" : "1"), h < now.size() ? now.get(h).getOrDefault(key, "") : "");
				}
			}
			return FarmServer.result(List.of(out));
		});
		s.on("/currentSensorInfo.jsp", "getCurrentOuterSensorData", r -> FarmServer.result(s.rows("outerNow", "basicNO", r.farm())));
	}

	/** Whether the farm's controller answers (farm connection=1). */
	static boolean connected(FarmServer s, FarmServer.Req r) {
		Map<String, String> farm = s.first("farm", "basicNO", r.farm());
		return farm != null && "1".equals(farm.get("connection"));
	}
}
