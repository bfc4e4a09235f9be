package tiny.lib.misc.blob;

import tiny.lib.misc.ObjectFactory;

public abstract class MainThreadTask implements Runnable {
    protected void postToMain(Runnable r) {
        ObjectFactory.runOnUi(r);
    }
}
