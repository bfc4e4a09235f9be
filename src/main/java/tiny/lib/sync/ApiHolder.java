/*
 * Holds one DropboxManager instance, built when ApiHolder is first loaded.
 */
package tiny.lib.sync;

final class ApiHolder {

	private ApiHolder() {
	}

	final static DropboxManager api = new DropboxManager((byte) 0);
}
