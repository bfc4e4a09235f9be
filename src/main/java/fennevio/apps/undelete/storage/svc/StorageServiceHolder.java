/*
 * Holds the one shared client, created with false when this class is first loaded.
 */
package fennevio.apps.undelete.storage.svc;

class StorageServiceHolder {
	static StorageServiceClient instance = new StorageServiceClient(false);
	private StorageServiceHolder() {}
}
