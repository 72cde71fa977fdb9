/* Farm server stand-in (see FarmServer): the pages and tasks of the other monitoring screens (gauge, AA, new). */
public class VariantRoutes {
	static void register(FarmServer s) {
	}
}
