/*
 * Service base that queues each start request on one background HandlerThread, where
 * onHandleIntent runs for one intent at a time. onCreate has to run before onStart, because it
 * creates the looper and the ServiceHandler that onStart posts to; onDestroy quits that looper.
 * onStartCommand returns startMode unless redeliverIntent is set. Binding is not supported.
 */
package tiny.lib.misc.app;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

public abstract class ExIntentService extends Service {

    private volatile Looper looper;

    private volatile ServiceHandler handler;

    String name;

    private int startMode;

    /**
     * Read by ServiceHandler: true makes a failure in onHandleIntent propagate on the worker
     * thread instead of only being logged.
     */
    boolean rethrowOnError;

    private boolean redeliverIntent;

    /**
     * Constructor
     */
    public ExIntentService(String name) {
        super();
        this.name = name;
        startMode = START_NOT_STICKY;
        rethrowOnError = true;
        redeliverIntent = false;
    }

    public ExIntentService() {
        super();
        this.name = getClass().getSimpleName();
        startMode = START_NOT_STICKY;
        rethrowOnError = true;
        redeliverIntent = false;
    }
    
    /* (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        final HandlerThread thread = new HandlerThread("ExIntentService[" + name + "]");
        thread.start();
        
        looper = thread.getLooper();
        handler = new ServiceHandler(this, looper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        final Message msg = handler.obtainMessage();
        // startId travels in arg1, so the handler can stop the service for this exact request once
        // it is handled.
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return redeliverIntent ? START_REDELIVER_INTENT : startMode;
    }

    @Override
    public void onDestroy() {
        looper.quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract void onHandleIntent(Intent intent);
}
