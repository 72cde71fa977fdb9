/* Farm server stand-in (see FarmServer): the pages and tasks of the automatic-control rule screens. */
public class ControlRoutes {
	static void register(FarmServer s) {
	}
}
