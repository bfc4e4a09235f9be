/*
 * Static wrappers that forward string, service, receiver and package calls to one shared Context
 * kept in a protected static field. Nothing in this class assigns that field. Until other code
 * sets it, getContext returns null and every other method throws NullPointerException.
 */
package tiny.lib.misc.context;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

public class AppContext {
	/**
	 * Shared by every static method here; it must be set from outside this class before any
	 * forwarding call.
	 */
	protected static Context context = null;
	
	public static Context getContext() {
		return context;
	}

	public static ContentResolver getContentResolver() {
		return context.getContentResolver();
	}

	public static ComponentName startServiceFromIntent(Intent intent) {
		return context.startService( intent );
	}

	public static Intent registerReceiverFor(BroadcastReceiver receiver, IntentFilter filter) {
		return context.registerReceiver(receiver, filter);
	}
	
	public static String getStringById(int id) {
		return context.getString(id);
	}
	
	public static String getFormattedString(int id, Object... o) {
		return context.getString(id, o);
	}

	public static String getPackageNameOf() {
		return context.getPackageName();
	}
	
	public static PackageManager getPackageManager() {
		return context.getPackageManager();
	}
}
