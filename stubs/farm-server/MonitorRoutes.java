/* Farm server stand-in (see FarmServer): the pages and tasks of the monitoring screens (MonitoringA/T and theirs). */
public class MonitorRoutes {
	static void register(FarmServer s) {
	}
}
