package fennevio.apps.undelete.ui.base;

/**
 * What a copy reports its progress to.
 */
public interface ProgressListener {
    void setMessage(CharSequence message);

    void setProgressText(CharSequence text);

    void setIndeterminate(boolean indeterminate);

    /**
     * Measured against the last value given to setMax.
     */
    void setProgress(int progress);

    void setMax(int max);
}
