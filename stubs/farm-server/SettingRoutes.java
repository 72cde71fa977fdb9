/*
 * Farm server stand-in (see FarmServer): the pages and tasks of the setting screens.
 * AsyncTypeN posts data1..dataN: data1 the task, data2..5 id/name/basicNO/levelNO, data6.. the values.
 * Tables: cntBoard (a farm's controller board: cntBoardIp, port; its connection is the farm's, agentType the
 * controller type), pushUse (per member and farm: data1..data4 the four push switches, 1 on), farmManager (basicNO,
 * managerId: the farms a manager, levelNO 3, looks after), houseSensor (per house: sensorUse, soilSensorUse,
 * co2Use 0/1/2, ecUse, sensorNo = the house's sensor number, 0-based), houseSensorUse (per house: data3..data18
 * the inner use switches, 1 used), sensorCorrection (per house and sensor 1..14: data4..data15 start/end/correction
 * of four ranges, data18 used), properValue (per house: data1..data3 the crop), sensorNotice (the farm's sensor
 * alarms: data1 time, data2 house, data3 text), sensorTest (the sensor checks asked for).
 */
package farmserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingRoutes {
	/** The member fields the user lists read, in ListUser's order. */
	static final String[] USER = {"no", "id", "pwd", "name", "cell", "phone", "email", "address", "passDate", "regId",
			"regDate", "lastId", "updDate", "status", "tmpLevelNo", "secede", "domainCodeNo", "post", "basicNo", "levelNo",
			"accessExtra", "accessNo"};

	static void register(FarmServer s) {
		// Reset asks the farm's controller: it succeeds while the controller is connected.
		s.on("/controller_reset.jsp", "ControllerReset", r -> {
			s.table("controllerReset").add(new LinkedHashMap<>(Map.of("basicNO", r.farm(), "id", r.user())));
			return FarmServer.obj("result", "1".equals(s.first("farm", "basicNO", r.farm()).get("connection")) ? 1 : 0);
		});

		// Camera of the farm: CRUD R reads it, C stores the five fields.
		s.on("/setting.jsp", "CameraSettingTask", r -> {
			if (r.get("CRUD").equals("C")) {
				Map<String, String> cam = s.row("camera", "basicNo", r.farm());
				cam.put("id", r.get("cId"));
				cam.put("pwd", r.get("cPw"));
				cam.put("cameraIp", r.get("cIp"));
				cam.put("httpPort", r.get("cWebPort"));
				cam.put("devicePort", r.get("cDevicePort"));
				return FarmServer.obj("duplication", "0");
			}
			List<Object> out = new ArrayList<>();
			for (Map<String, String> cam : s.rows("camera", "basicNo", r.farm())) {
				out.add(fill(cam, "cameraNo", "basicNo", "dongNo", "cameraName", "description", "cameraIp", "rtspPort", "httpPort", "id",
						"pwd", "company", "site", "multiFlag", "protocol", "regDate", "regId", "updId", "updDate", "devicePort"));
			}
			return FarmServer.result(out);
		});
		// p6 relay number, p7 its new name, p8 dongNO: the house's relay names (DeviceName_Task1 reads them).
		s.on("/setting.jsp", "ButtonNamePopATask", r -> {
			StartRoutes.relayNames(s, r.farm(), r.get("data8")).put("data" + r.get("data6"), r.get("data7"));
			return FarmServer.result(new ArrayList<>());
		});

		// Controller board: R reads it, C stores address, port and the agent type the screen holds (also on the
		// farm's camera, which the start path reads it from).
		s.on("/setting_updatefile.jsp", "DeviceNetworkRegTask", r -> {
			if (r.get("CRUD").equals("C")) {
				Map<String, String> board = s.row("cntBoard", "basicNo", r.farm());
				board.put("cntBoardIp", r.get("nIp"));
				board.put("port", r.get("nPort"));
				board.put("agentType", r.get("agentType"));
				Map<String, String> cam = s.first("camera", "basicNo", r.farm());
				if (cam != null) {
					cam.put("agentType", r.get("agentType"));
				}
				return FarmServer.obj("duplication", "0");
			}
			List<Object> out = new ArrayList<>();
			for (Map<String, String> board : s.rows("cntBoard", "basicNo", r.farm())) {
				Map<String, String> o = fill(board, "cntBoardNo", "cntBoardName", "cntBoardIp", "port", "status", "regDate",
						"regId", "updDate", "updId", "basicNo", "cntPannelIp", "embedBoardIp", "interBoardIp", "senBoardIp");
				o.put("agentType", board.getOrDefault("agentType", "0"));
				o.put("connection", s.first("farm", "basicNO", r.farm()).get("connection"));
				out.add(o);
			}
			return FarmServer.result(out);
		});
		s.on("/setting_updatefile.jsp", "connectionSet", r -> {
			s.first("farm", "basicNO", r.farm()).put("connection", r.get("data6"));
			return FarmServer.result(new ArrayList<>());
		});

		// Push switches of the member on this farm (p6 switch 1..4, p7 1 on / 0 off); sensor alarms; a test push.
		s.on("/push.jsp", "pushUse", r -> FarmServer.result(List.of(pushUse(s, r))));
		s.on("/push.jsp", "setPushUse", r -> {
			pushUse(s, r).put("data" + r.get("data6"), r.get("data7"));
			return FarmServer.result(new ArrayList<>());
		});
		s.on("/push.jsp", "sensorNotice", r -> FarmServer.result(s.rows("sensorNotice", "basicNO", r.farm())));
		// p6 the phone's token, p7 title, p8 message: kept as a sent push.
		s.on("/push.jsp", "pushTest", r -> {
			s.table("pushSent").add(new LinkedHashMap<>(Map.of("token", r.get("data6"), "title", r.get("data7"),
					"message", r.get("data8"), "from", r.user())));
			return FarmServer.obj("result", "success");
		});

		// Members: the farm's users; registration (own post: data6 R the farms, C the new user); farms to pick.
		s.on("/member.jsp", "UserInfoTask", r -> FarmServer.result(users(s.rows("member", "basicNO", r.farm()))));
		s.on("/member.jsp", "UserModifyBasicNoTask", r -> FarmServer.result(s.table("farm")));
		s.on("/member.jsp", "UserRegistrationTask", r -> {
			if (!r.get("data6").equals("C")) {
				return FarmServer.result(s.table("farm"));
			}
			if (s.first("member", "id", r.get("userId")) != null) {
				return FarmServer.obj("duplication", "1");
			}
			String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S"));
			Map<String, String> m = new LinkedHashMap<>();
			String[] cells = {"no", s.nextNo("member", "no"), "id", r.get("userId"), "pwd", r.get("userPw"),
					"name", r.get("userName"), "cell", r.get("phoneNumber"), "phone", r.get("phoneNumber"),
					"email", r.get("userEmail"), "address", "null", "passDate", now, "regId", r.user(), "regDate", now,
					"lastId", r.user(), "updDate", now, "status", r.get("userState"), "tmpLevelNO", r.get("permission"),
					"secede", "0", "domainCodeNO", "1", "post", "null", "basicNO", r.get("selectBasicNO"),
					"levelNO", r.get("permission"), "accessExtra", "", "accessNO", "0"};
			for (int i = 0; i < cells.length; i += 2) {
				m.put(cells[i], cells[i + 1]);
			}
			s.table("member").add(m);
			return FarmServer.obj("duplication", "0");
		});
		// p6 farm basicNO, p7 manager id.
		s.on("/member.jsp", "insertFarmManager", r -> {
			s.row("farmManager", "basicNO", r.get("data6"), "managerId", r.get("data7"));
			return FarmServer.result(new ArrayList<>());
		});
		// p6 U1/U2: p7 the user, p8 name, p9 email, p10 phone, p11 levelNo, p12 basicNo, p13 status, p14 new
		// password (U2). p6 D: p7 the user is deleted.
		s.on("/member.jsp", "UserModifyPopTask", r -> {
			Map<String, String> m = s.first("member", "id", r.get("data7"));
			if (r.get("data6").equals("D")) {
				s.table("member").remove(m);
			} else {
				String[] keys = {"name", "email", "phone", "levelNO", "basicNO", "status"};
				// no level sent ("" or "0": the screen hid its pickers): level, farm and state stay as stored
				int kept = r.get("data11").isEmpty() || r.get("data11").equals("0") ? 3 : keys.length;
				for (int i = 0; i < kept; i++) {
					m.put(keys[i], r.get("data" + (8 + i)));
				}
				m.put("tmpLevelNO", m.get("levelNO"));
				if (r.get("data6").equals("U2")) {
					m.put("pwd", r.get("data14"));
				}
			}
			return FarmServer.result(new ArrayList<>());
		});

		// Farm managers (levelNO 3) and the farms each looks after.
		s.on("/farmManager.jsp", "FarmManagerList", r -> FarmServer.result(users(s.rows("member", "levelNO", "3"))));
		// p6 manager id, p7 farm basicNO.
		s.on("/farmManager.jsp", "FarmManagerDeleteList", r -> {
			s.table("farmManager").removeAll(s.rows("farmManager", "basicNO", r.get("data7"), "managerId", r.get("data6")));
			return FarmServer.result(new ArrayList<>());
		});
		s.on("/list_farm2.jsp", "FarmManagerTask", r -> FarmServer.result(managedFarms(s, r.get("userId"), true)));
		s.on("/list_farm2.jsp", "ListModifyBasicTask", r -> FarmServer.result(managedFarms(s, r.get("managerId"), false)));

		// Sensor setup: outer sensor and rain sensor type on the farm row (outerSensor reads them), per house options.
		s.on("/sensor_setting.jsp", "sensorState", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, String> house : s.rows("house", "basicNO", r.farm())) {
				Map<String, String> o = new LinkedHashMap<>(house);
				Map<String, String> set = houseSensor(s, r.farm(), house.get("dongNO"));
				for (String k : new String[] {"sensorUse", "soilSensorUse", "co2Use", "ecUse", "sensorNo"}) {
					o.put(k, set.get(k));
				}
				out.add(o);
			}
			return FarmServer.result(out);
		});
		// p6 dongNO, p7 the value (sensorJoin: the sensor number's spinner position).
		String[][] houseTasks = {{"sensorUse", "sensorUse"}, {"co2Use", "co2Use"}, {"soilSensorUse", "soilSensorUse"},
				{"ecUse", "ecUse"}, {"sensorJoin", "sensorNo"}};
		for (String[] t : houseTasks) {
			s.on("/sensor_setting.jsp", t[0], r -> {
				houseSensor(s, r.farm(), r.get("data6")).put(t[1], r.get("data7"));
				if (t[1].equals("soilSensorUse")) { // the monitoring screens read it from the house's readings
					for (Map<String, String> now : s.rows("sensorNow", "basicNO", r.farm(), "dongNo", r.get("data6"))) {
						now.put(t[1], r.get("data7"));
					}
				}
				return FarmServer.result(new ArrayList<>());
			});
		}
		s.on("/sensor_setting.jsp", "outerSensorUse", r -> {
			s.first("farm", "basicNO", r.farm()).put("outerSensorUse", r.get("data6"));
			return FarmServer.result(new ArrayList<>());
		});
		s.on("/sensor_setting.jsp", "setRainType", r -> {
			s.first("farm", "basicNO", r.farm()).put("rainSensorType", r.get("data6"));
			return FarmServer.result(new ArrayList<>());
		});

		// Outer use switches (getOutSensorUse reads them): p7..p13 = data2..data8.
		s.on("/sensorUse.jsp", "setOutSensorUse", r -> {
			Map<String, String> use = outSensorUse(s, r.farm());
			for (int i = 2; i <= 8; i++) {
				use.put("data" + i, r.get("data" + (i + 5)));
			}
			return FarmServer.result(new ArrayList<>());
		});
		// Inner use switches of a house (getSensorUse: p8 dongNO; setSensorUse: p6 dongNO, p7.. the switches in the
		// screen's write order, which puts humidity, read back as data16, before wind .. comms, data11..data15).
		s.on("/sensorUse2.jsp", "getSensorUse", r -> FarmServer.result(List.of(houseSensorUse(s, r.farm(), r.get("data8")))));
		s.on("/sensorUse2.jsp", "setSensorUse", r -> {
			Map<String, String> use = houseSensorUse(s, r.farm(), r.get("data6"));
			int[] read = {3, 4, 5, 6, 7, 8, 9, 16, 11, 12, 13, 14, 15, 17, 18};
			for (int i = 0; i < read.length; i++) {
				use.put("data" + read[i], r.get("data" + (7 + i)));
			}
			return FarmServer.result(new ArrayList<>());
		});

		// Correction ranges of a house's sensor (p6 dongNO, p7 sensor 1..14); set: p8..p19 = data4..data15, p20 use.
		s.on("/sensorCorrection.jsp", "getCorrection", r -> FarmServer.result(List.of(correction(s, r))));
		s.on("/sensorCorrection.jsp", "setCorrection", r -> {
			Map<String, String> c = correction(s, r);
			for (int i = 4; i <= 15; i++) {
				c.put("data" + i, r.get("data" + (i + 4)));
			}
			c.put("data18", r.get("data20"));
			return FarmServer.result(new ArrayList<>());
		});

		// A house's crop for the proper ranges (p6 dongNO; save: p7..p9 its three names, result 1, or 0 for no such house).
		s.on("/growItem.jsp", "properValueLoad", r -> FarmServer.result(s.rows("properValue", "basicNO", r.farm(), "dongNO", r.get("data6"))));
		s.on("/growItem.jsp", "properValueSave", r -> {
			if (s.first("house", "basicNO", r.farm(), "dongNO", r.get("data6")) == null) {
				return FarmServer.obj("result", 0);
			}
			Map<String, String> item = s.row("properValue", "basicNO", r.farm(), "dongNO", r.get("data6"));
			for (int i = 1; i <= 3; i++) {
				item.put("data" + i, r.get("data" + (6 + i)));
			}
			return FarmServer.obj("result", 1);
		});

		// Sensor check (data2 basicNO, data3 readings asked for): kept; the answer is the farm's latest readings.
		s.on("/sensor_test.jsp", "gochang1", r -> {
			s.table("sensorTest").add(new LinkedHashMap<>(Map.of("basicNO", r.get("data2"), "count", r.get("data3"))));
			return FarmServer.result(s.rows("sensorNow", "basicNO", r.get("data2")));
		});
	}

	/** A copy of the row holding every key, "null" where the row has none. */
	static Map<String, String> fill(Map<String, String> row, String... keys) {
		Map<String, String> o = new LinkedHashMap<>();
		for (String k : keys) {
			o.put(k, row.getOrDefault(k, "null"));
		}
		return o;
	}

	/** Member rows as the user lists read them (their "No" fields are kept as "NO"). */
	static List<Object> users(List<Map<String, String>> members) {
		List<Object> out = new ArrayList<>();
		for (Map<String, String> m : members) {
			Map<String, String> o = new LinkedHashMap<>();
			for (String k : USER) {
				o.put(k, m.getOrDefault(k, m.getOrDefault(k.replace("No", "NO"), "null")));
			}
			out.add(o);
		}
		return out;
	}

	/** The farms the manager looks after (or, with mine false, those he does not). */
	static List<Map<String, String>> managedFarms(FarmServer s, String managerId, boolean mine) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> farm : s.table("farm")) {
			if (s.rows("farmManager", "basicNO", farm.get("basicNO"), "managerId", managerId).isEmpty() != mine) {
				out.add(farm);
			}
		}
		return out;
	}

	static Map<String, String> pushUse(FarmServer s, FarmServer.Req r) {
		Map<String, String> row = s.row("pushUse", "id", r.user(), "basicNO", r.farm());
		for (int i = 1; i <= 4; i++) {
			row.putIfAbsent("data" + i, "1");
		}
		return row;
	}

	static Map<String, String> houseSensor(FarmServer s, String basicNO, String dongNO) {
		Map<String, String> row = s.row("houseSensor", "basicNO", basicNO, "dongNO", dongNO);
		for (String k : new String[] {"sensorUse", "soilSensorUse", "co2Use", "ecUse", "sensorNo"}) {
			row.putIfAbsent(k, "0");
		}
		return row;
	}

	static Map<String, String> houseSensorUse(FarmServer s, String basicNO, String dongNO) {
		Map<String, String> row = s.row("houseSensorUse", "basicNO", basicNO, "dongNO", dongNO);
		row.putIfAbsent("data1", basicNO);
		row.putIfAbsent("data2", dongNO);
		for (int i = 3; i <= 18; i++) {
			row.putIfAbsent("data" + i, "0");
		}
		return row;
	}

	/** The farm's outer use switches, made with every switch "0" when the farm has none yet. */
	static Map<String, String> outSensorUse(FarmServer s, String basicNO) {
		Map<String, String> row = s.row("outSensorUse", "basicNO", basicNO);
		row.putIfAbsent("data1", "1");
		for (int i = 2; i <= 8; i++) {
			row.putIfAbsent("data" + i, "0");
		}
		return row;
	}

	static Map<String, String> correction(FarmServer s, FarmServer.Req r) {
		Map<String, String> row = s.row("sensorCorrection", "basicNO", r.farm(), "dongNO", r.get("data6"), "sensorNo", r.get("data7"));
		row.putIfAbsent("data1", r.farm());
		row.putIfAbsent("data2", r.get("data6"));
		row.putIfAbsent("data3", r.get("data7"));
		for (int i = 4; i <= 18; i++) {
			row.putIfAbsent("data" + i, i == 16 || i == 17 ? "" : "0");
		}
		return row;
	}
}
