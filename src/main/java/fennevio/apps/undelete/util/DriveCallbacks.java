/*
 * Holds the three blocks that a Drive job calls: one when it starts, one with the Drive File on
 * success, and one with an integer error code. Each setter replaces a single block, and the
 * getters hand back whatever block is current for the job to invoke.
 */
package fennevio.apps.undelete.util;

import a.e_2;

import com.google.api.services.drive.model.File;

/**
 * The blocks of one Drive job: start, success with the Drive file, and error with a GDriveManager
 * code. Every block starts as a no-op.
 */
@a.c.a.e
public class DriveCallbacks {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(DriveCallbacks.class);
    private e_2<? extends a.aj> startBlock;
    private a.f<? super File, ? extends a.aj> successBlock;
    private a.f<? super Integer, ? extends a.aj> errorBlock;

    public DriveCallbacks() {
        this.startBlock = (e_2) NoOpAction.INSTANCE;
        this.successBlock = IgnoreFileAction.INSTANCE;
        this.errorBlock = NoopIntAction.instance;
    }

    public final void setStartBlock(e_2<? extends a.aj> block) {
        a.c.a.d.b(block, "block");
        this.startBlock = block;
    }

    public final void setSuccessBlock(a.f<? super File, ? extends a.aj> block) {
        a.c.a.d.b(block, "block");
        this.successBlock = block;
    }

    public final void setErrorBlock(a.f<? super Integer, ? extends a.aj> block) {
        a.c.a.d.b(block, "block");
        this.errorBlock = block;
    }

    /**
     * The unchecked cast only drops the wildcard bounds the setter accepted, so callers get a
     * plain block type to call.
     */
    public final e_2<a.aj> getStartBlock() {
        return (e_2<a.aj>) startBlock;
    }

    public final a.f<File, a.aj> getSuccessBlock() {
        return (a.f<File, a.aj>) successBlock;
    }

    public final a.f<Integer, a.aj> getErrorBlock() {
        return (a.f<Integer, a.aj>) errorBlock;
    }
}
