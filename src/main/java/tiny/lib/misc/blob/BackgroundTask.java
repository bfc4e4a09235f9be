/*
 * Base for tasks given to ExExecutor.submitCached; postToMain hands a Runnable to
 * ObjectFactory.runOnUi.
 */
package tiny.lib.misc.blob;

import tiny.lib.misc.ObjectFactory;

public abstract class BackgroundTask implements Runnable {
    protected void postToMain(Runnable r) {
        ObjectFactory.runOnUi(r);
    }
}
