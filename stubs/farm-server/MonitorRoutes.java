/* Farm server stand-in (see FarmServer): the pages and tasks of the monitor screens. */
public class MonitorRoutes {
	static void register(FarmServer s) {
	}
}
