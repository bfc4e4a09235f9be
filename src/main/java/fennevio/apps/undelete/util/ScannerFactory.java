/*
 * Creates a new FileSystemScanner on each call; FileSystemScanner passes INSTANCE when building
 * its instance provider.
 */
package fennevio.apps.undelete.util;

@a.c.a.g
final class ScannerFactory extends a.c.a.c<FileSystemScanner> implements a.e_2 {
    static final ScannerFactory INSTANCE = new ScannerFactory();

    public final FileSystemScanner createScanner() {
        return new FileSystemScanner();
    }

    @Override
    public Object a() {
        return createScanner();
    }
}
