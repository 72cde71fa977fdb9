/*
 * Farm server stand-in (see FarmServer): the start path (version check, login, push token, farms, cameras)
 * and the reads many screens share (houses, relay names, the farm's outer-sensor setup).
 */
package farmserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartRoutes {
	static void register(FarmServer s) {
		s.on("/version_checker.jsp", "*", r -> FarmServer.result(s.table("version")));
		s.on("/login.jsp", "LoginTask", r -> {
			Map<String, String> m = s.first("member", "id", r.get("loginId"));
			if (m == null) {
				return FarmServer.obj("count", "0");
			}
			Map<String, Object> out = FarmServer.obj("count", "1");
			out.putAll(m);
			return out;
		});
		s.on("/login.jsp", "loginState", r -> {
			s.row("member", "id", r.get("data6")).put("loginState", r.get("data7"));
			return FarmServer.result(new ArrayList<>());
		});
		s.on("/push.jsp", "PushRegistrationTask", r -> {
			s.row("pushToken", "id", r.user(), "basicNO", r.farm()).put("token", r.get("data6"));
			return FarmServer.result(new ArrayList<>());
		});
		// Level 3 (a farm manager) sees the farms kept for him; level 1 every farm.
		s.on("/list_farm2.jsp", "ListBasicTask", r -> FarmServer.result("3".equals(r.get("levelNO"))
				? SettingRoutes.managedFarms(s, r.get("id"), true) : s.table("farm")));
		s.on("/list_farm.jsp", "ListBasicTask", r -> FarmServer.result(s.rows("farm", "basicNO", r.farm())));
		s.on("/list_farm.jsp", "CameraInfoTask", r -> FarmServer.result(s.rows("camera", "basicNo", r.farm())));
		s.on("/defaultCreate.jsp", "*", r -> {
			s.row("defaults", "basicNO", r.farm());
			return FarmServer.result(new ArrayList<>(List.of(FarmServer.obj("basicNO", r.farm()))));
		});
		s.on("/production.jsp", "ListHouseTask", r -> FarmServer.result(s.rows("house", "basicNO", r.farm())));
		// Relay names of a house (data6 = dongNO): data1..data11, "null" where a relay has no name.
		s.on("/setting.jsp", "DeviceName_Task1", r -> FarmServer.result(List.of(relayNames(s, r.farm(), r.get("data6")))));
		// data1: 0 when the farm has no outer (rain) sensor; data2: 0 rain drops (우적), else rain detector (감우).
		s.on("/sensor_setting.jsp", "outerSensor", r -> {
			Map<String, String> farm = s.first("farm", "basicNO", r.farm());
			return FarmServer.result(List.of(FarmServer.obj("data1", farm.get("outerSensorUse"), "data2", farm.get("rainSensorType"))));
		});
		// The house's latest inner readings and the farm's latest outer readings.
		s.on("/sensor_info.jsp", "SensorStateInfoTask", r -> FarmServer.result(s.rows("sensorNow", "basicNO", r.farm(), "dongNo", r.get("selectDongNO"))));
		s.on("/sensor_info.jsp", "OuterSensorInfoTask", r -> FarmServer.result(s.rows("outerNow", "basicNO", r.farm())));
		s.on("/sensor_realtime.jsp", "SensorStateInfoTask", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> now : s.rows("sensorNow", "basicNO", r.farm(), "dongNo", r.get("selectDongNO"))) {
				out.add(FarmServer.obj("data1", now.get("temp"), "data2", now.get("humi")));
			}
			return FarmServer.result(out);
		});
	}

	/** The relay-name row of a house, made with every name "null" when the house has none yet. */
	static Map<String, String> relayNames(FarmServer s, String basicNO, String dongNO) {
		Map<String, String> row = s.row("relayName", "basicNO", basicNO, "dongNO", dongNO);
		for (int i = 1; i <= 11; i++) {
			row.putIfAbsent("data" + i, "null");
		}
		return row;
	}
}
