/*
 * Shared singleton that builds a new UiHandler on the default AsyncExecutor each time a() is
 * called, passing a null Looper and the argument 1 unchanged.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.os.Looper;

@a.c.a.g
final class MainHandlerProvider extends a.c.a.c<tiny.lib.kotlin.android.async.UiHandler> implements e_2 {
    public final tiny.lib.kotlin.android.async.UiHandler create() {
        return tiny.lib.kotlin.android.async.UiHandlers.create(tiny.lib.kotlin.android.async.AsyncExecutor.Companion.getDefault(), (Looper) null, 1);
    }

    static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    @Override
    public Object a() {
        return create();
    }
}
