package fennevio.apps.undelete.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame holding the scan screen's tabs.
 */
public class SmartUpdateFrame extends FrameLayout {
    /**
     * The AttributeSet constructor is what lets XML layouts inflate this view.
     */
    public SmartUpdateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
