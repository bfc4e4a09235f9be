package tiny.lib.sync;

/**
 * Lazy holder: the JVM creates the GDriveManager on the first access to this class.
 */
final class SingletonHolder {

	private SingletonHolder() {
	}

	/**
	 * Class initialization is done once by the JVM, so concurrent first calls share one instance.
	 */
	final static GDriveManager INSTANCE = new GDriveManager((byte) 0);
}
