/*
 * Package-private class with no fields or methods.
 */
package fennevio.apps.undelete.storage.svc;

class StorageServiceUtil {
}
