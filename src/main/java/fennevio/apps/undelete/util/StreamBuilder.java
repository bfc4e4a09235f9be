/*
 * DriveCallbacks extended with a block that supplies an InputStream; the block starts as
 * NullStreamProvider, which yields null, until setStreamBlock replaces it.
 */
package fennevio.apps.undelete.util;

import a.e_2;

import java.io.InputStream;

@a.c.a.e
public final class StreamBuilder extends DriveCallbacks {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(StreamBuilder.class);
    private e_2<? extends InputStream> streamBlock;

    public StreamBuilder() {
        this.streamBlock = (e_2) NullStreamProvider.INSTANCE;
    }

    public final void setStreamBlock(e_2<? extends InputStream> block) {
        a.c.a.d.b(block, "block");
        this.streamBlock = block;
    }

    public final e_2<InputStream> getStreamBlock() {
        return (e_2<InputStream>) streamBlock;
    }
}
