package fennevio.apps.undelete.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import tiny.lib.ext.android.ui.UiKit;
import tiny.lib.misc.annotation.ActivityLayout;

/**
 * An AppCompat activity whose content view is the layout named by its @ActivityLayout.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass without @ActivityLayout gets no content view here and must set its own after
        // this call.
        ActivityLayout layout = getClass().getAnnotation(ActivityLayout.class);
        if (layout != null) {
            setContentView(UiKit.INSTANCE.getResourceId(layout.layout()));
        }
    }
}
