/*
 * Prompt listener that ignores show and cancel events. When a prompt closes, it calls
 * PromptManager.show again for the same PreviewActivity, this time with a null listener.
 */
package fennevio.apps.undelete.ui;

import android.app.Activity;

import tiny.lib.prompt.PromptListener;
import tiny.lib.prompt.PromptManager;

@a.c.a.g
public final class PreviewDismissListener implements PromptListener {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(PreviewDismissListener.class);

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClose() {
        PromptManager.getInstance().show(activity, (PromptListener)null);
    }

    PreviewDismissListener(PreviewActivity activity) {
        this.activity = activity;
    }

    final PreviewActivity activity;
}
