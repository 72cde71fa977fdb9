/* Farm server stand-in (see FarmServer): the pages and tasks of the sensor and history screens. */
public class SensorRoutes {
	static void register(FarmServer s) {
	}
}
