package fennevio.apps.undelete;

/** Ids of the application's bool resources.
 */
public final class BoolResources {

	public static final int defFalse = R.bool.defFalse;
}
