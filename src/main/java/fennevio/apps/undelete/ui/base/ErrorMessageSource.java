package fennevio.apps.undelete.ui.base;

/**
 * The outcome of a task: whether it went through, its error message, and whether trying again
 * may help. Mask bits 2 and 4: no message, no retry.
 */
public final class ErrorMessageSource {
    private final boolean success;
    private final String errorMessage;
    private final boolean retry;

    public ErrorMessageSource(boolean success, String errorMessage, boolean retry, int mask) {
        this.success = success;
        // Mask bit 2 drops the given message, so getErrorMessage returns null.
        this.errorMessage = (mask & 2) != 0 ? null : errorMessage;
        // Mask bit 4 forces retry to false; mask 6 gives both: null message, no retry.
        this.retry = (mask & 4) != 0 ? false : retry;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean getRetry() {
        return retry;
    }
}
