/* Farm server stand-in (see FarmServer): the pages and tasks of the setting screens. */
public class SettingRoutes {
	static void register(FarmServer s) {
	}
}
