/*
 * A bound Android service whose create and destroy callbacks send StartService and StopService to
 * dispatchers looked up in the DexLoader singleton, with all other arguments null. Clients reach
 * the service object through LocalBinder. Start requests are accepted, and the service is not
 * recreated once its process is killed.
 */
package com.brivovia.payment.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.sdk.dex.DexLoader;

public class SDKService extends Service {

    private final IBinder binder = new LocalBinder();

    public SDKService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns the service object directly, so binding clients must run in the same process.
     */
    public class LocalBinder extends Binder {
        public SDKService getService() {
            return SDKService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DexLoader dexLoader = DexLoader.getInstance();
        IDispatcher dispatcher = dexLoader.getDispatcher(Commands.StartService);
        // Without a dispatcher for the command, startup skips it silently.
        if (dispatcher != null) {
            dispatcher.invoke(Commands.StartService, null, null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Failures while stopping are caught and printed; in onCreate the same calls are not
        // wrapped.
        try {
            DexLoader dexLoader = DexLoader.getInstance();
            IDispatcher dispatcher = dexLoader.getDispatcher(Commands.StopService);
            if (dispatcher != null) {
                dispatcher.invoke(Commands.StopService, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
