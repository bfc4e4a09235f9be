/*
 * Names a native library and supplies its binary per ABI, or null if there is none.
 */
package tiny.lib.misc.blob;

import tiny.lib.misc.io.UnpackingInputStream;

public abstract class LibraryDescriptor {
    public abstract String getName();

    public abstract UnpackingInputStream findForAbi(Abi abi);
}
