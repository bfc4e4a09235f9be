package tiny.lib.prompt;

import android.app.Activity;

/**
 * Shows the prompts queued for an activity, then tells the listener they are done. Nothing queues
 * prompts yet, so show() closes at once.
 */
public final class PromptManager {

    private static final PromptManager instance = new PromptManager();

    public static PromptManager getInstance() {
        return instance;
    }

    /**
     * The listener may be null; with no prompts queued its onClose runs at once.
     */
    public void show(Activity activity, PromptListener listener) {
        // onClose runs on the caller's thread, before show() returns.
        if (listener != null) {
            listener.onClose();
        }
    }

    private PromptManager() {
    }
}
