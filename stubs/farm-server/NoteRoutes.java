/* Farm server stand-in (see FarmServer): the pages and tasks of the note screens. */
public class NoteRoutes {
	static void register(FarmServer s) {
	}
}
