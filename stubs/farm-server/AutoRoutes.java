/* Farm server stand-in (see FarmServer): the pages and tasks of the schedule and older automatic-control screens. */
public class AutoRoutes {
	static void register(FarmServer s) {
	}
}
