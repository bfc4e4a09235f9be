/*
 * Mutable holder for the start, done and error blocks that transfer code calls. Each block has a
 * default, so callers set only those they need, and the error block receives an integer code such
 * as GDriveManager.ERROR_UPLOAD or DropboxManager.UNKNOWN_ERROR_CODE.
 */
package fennevio.apps.undelete.util;

import a.e_2;

@a.c.a.e
public class TransferCallbacks {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(TransferCallbacks.class);
    private e_2<? extends a.aj> startBlock;
    private e_2<? extends a.aj> doneBlock;
    private a.f<? super Integer, ? extends a.aj> errorBlock;

    /**
     * Defaults are NoOpAction for start, IdleAction for done, and ProgressNoOp for error, which
     * ignores the code.
     */
    public TransferCallbacks() {
        this.startBlock = (e_2) NoOpAction.INSTANCE;
        this.doneBlock = (e_2) IdleAction.instance;
        this.errorBlock = ProgressNoOp.INSTANCE;
    }

    public final void setDoneBlock(e_2<? extends a.aj> block) {
        a.c.a.d.b(block, "block");
        this.doneBlock = block;
    }

    public final void setErrorBlock(a.f<? super Integer, ? extends a.aj> block) {
        a.c.a.d.b(block, "block");
        this.errorBlock = block;
    }

    public final void setStartBlock(e_2<? extends a.aj> block) {
        a.c.a.d.b(block, "block");
        this.startBlock = block;
    }

    public final e_2<a.aj> getStartBlock() {
        return (e_2<a.aj>) startBlock;
    }

    public final e_2<a.aj> getDoneBlock() {
        return (e_2<a.aj>) doneBlock;
    }

    public final a.f<Integer, a.aj> getErrorBlock() {
        return (a.f<Integer, a.aj>) errorBlock;
    }
}
