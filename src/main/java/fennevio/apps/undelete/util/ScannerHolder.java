/*
 * Hands out the FileSystemScanner through the scanner's instance provider, passing itself and the
 * "inst" delegate, and exposes the scanner's index name.
 */
package fennevio.apps.undelete.util;

@a.c.a.e
public final class ScannerHolder {
    public static final a.e.a.a.e logger = a.e.a.a.a_2.a(ScannerHolder.class);
    private static final a.ad[] delegates = {new a.ae("inst")};

    public final FileSystemScanner getInstance() {
        return FileSystemScanner.getInstanceProvider().a(this, delegates[0]);
    }

    private ScannerHolder() {
    }

    /**
     * FileSystemScanner calls this in its static initializer to fill its holder field.
     */
    public static final ScannerHolder create() {
        return new ScannerHolder();
    }

    public final String getIndexName() {
        return FileSystemScanner.indexName;
    }
}
