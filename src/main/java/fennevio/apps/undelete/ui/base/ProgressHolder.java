/*
 * Wraps the four views of one progress panel. The setters write straight into the views, so calls
 * belong on the UI thread. The last title set through setTitle is remembered, so showPaused can
 * replace the headline and showRunning can bring that title back.
 */
package fennevio.apps.undelete.ui.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ViewIds;

/**
 * A progress panel (layout progress_scan_progress): a headline (title), a bar, a detail line
 * (message) and a counter (progress text).
 */
public final class ProgressHolder implements ProgressListener {
    private final View view;
    private final TextView title;
    private final ProgressBar bar;
    private final TextView message;
    private final TextView progressText;
    /**
     * This field is changed only by setTitle. showPaused leaves it untouched, which is what lets
     * showRunning restore the headline.
     */
    private CharSequence runningTitle;

    public ProgressHolder(View view) {
        this.view = view;
        title = view.findViewById(ViewIds.statusText);
        bar = view.findViewById(ViewIds.statusProgress);
        message = view.findViewById(ViewIds.etaText);
        // Unlike the other three views, this one is looked up through the R class directly.
        progressText = view.findViewById(fennevio.apps.undelete.R.id.progressText);
    }

    public View getView() {
        return view;
    }

    public void setTitle(int resId) {
        // The string comes from the panel view's own context, so no separate Context is needed.
        setTitle(view.getContext().getString(resId));
    }

    public void setTitle(CharSequence text) {
        runningTitle = text;
        title.setText(text);
    }

    public void setMessage(int resId) {
        setMessage(view.getContext().getString(resId));
    }

    @Override
    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    @Override
    public void setProgressText(CharSequence text) {
        progressText.setText(text);
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        bar.setIndeterminate(indeterminate);
    }

    @Override
    public void setProgress(int progress) {
        bar.setProgress(progress);
    }

    @Override
    public void setMax(int max) {
        bar.setMax(max);
    }

    public void showPaused() {
        // Only the headline changes here. The bar and the texts keep their last values.
        title.setText(ResourceIds.scan_paused);
    }

    public void showRunning() {
        // If setTitle was never called, runningTitle is null and the headline is left empty.
        title.setText(runningTitle);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public CharSequence getMessage() {
        return message.getText();
    }

    public int getProgress() {
        return bar.getProgress();
    }

    public int getMax() {
        return bar.getMax();
    }
}
