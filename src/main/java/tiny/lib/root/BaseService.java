package tiny.lib.root;

import android.app.Service;
import android.content.Context;

/** A Service made by a SystemServiceRunner in its root process, on the Context given there. */
public abstract class BaseService extends Service {
    public BaseService(Context context, int version) {
        // The context is attached at construction, because SystemServiceRunner creates this
        // Service rather than the system.
        attachBaseContext(context);
    }
}
