/* Farm server stand-in (see FarmServer): the start path (version check, login, push token, farms, cameras). */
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
		s.on("/list_farm2.jsp", "ListBasicTask", r -> FarmServer.result(s.table("farm")));
		s.on("/list_farm.jsp", "ListBasicTask", r -> FarmServer.result(s.rows("farm", "basicNO", r.farm())));
		s.on("/list_farm.jsp", "CameraInfoTask", r -> FarmServer.result(s.rows("camera", "basicNo", r.farm())));
		s.on("/defaultCreate.jsp", "*", r -> {
			s.row("defaults", "basicNO", r.farm());
			return FarmServer.result(new ArrayList<>(List.of(FarmServer.obj("basicNO", r.farm()))));
		});
	}
}
