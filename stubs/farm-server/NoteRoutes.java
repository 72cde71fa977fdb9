/* Farm server stand-in (see FarmServer): the pages and tasks of the farming-note, consulting and production screens. */
public class NoteRoutes {
	static void register(FarmServer s) {
	}
}
