/* Farm server stand-in (see FarmServer): the pages and tasks of the control screens. */
public class ControlRoutes {
	static void register(FarmServer s) {
	}
}
