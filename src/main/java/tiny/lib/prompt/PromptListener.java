package tiny.lib.prompt;

/**
 * Told when a prompt is shown, cancelled, and when the prompts are done.
 */
public interface PromptListener {

    void onShow();

    void onCancel();

    /**
     * Called once the prompts are done, even when there were none.
     */
    void onClose();
}
