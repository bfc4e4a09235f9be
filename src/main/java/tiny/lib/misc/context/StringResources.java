/*
 * Resolves string resource ids through the Context given to the constructor, which each lookup
 * uses.
 */
package tiny.lib.misc.context;

import android.content.Context;

public class StringResources {
	protected Context context = null;

	public StringResources(Context context) {
		this.context = context;
	}

	public String getString(int resId) {
		return context.getString(resId);
	}
}
