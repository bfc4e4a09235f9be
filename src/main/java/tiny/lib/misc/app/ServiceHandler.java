/*
 * Handler on the service's worker looper that runs onHandleIntent for each queued intent and then
 * calls stopSelf with that request's start id. That stops the service only when the id is the most
 * recent start.
 */
package tiny.lib.misc.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import tiny.lib.log.TinyLog;

final class ServiceHandler extends Handler {

    final ExIntentService service;

    public ServiceHandler(ExIntentService svc, Looper loop) {
        super(loop);
        service = svc;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            service.onHandleIntent((Intent) msg.obj);
            // stopSelf is skipped when onHandleIntent throws, because control jumps to the catch
            // block.
            service.stopSelf(msg.arg1);
        } catch (Throwable t) {
            final String message = "Uncaught exception in " + service.name + "!";
            // When rethrowOnError is true the failure is rethrown wrapped; otherwise it is only
            // logged.
            if (service.rethrowOnError) {
                throw new RuntimeException(message, t);
            }
            TinyLog.error(service.name, message, t);
        }
    }
}
