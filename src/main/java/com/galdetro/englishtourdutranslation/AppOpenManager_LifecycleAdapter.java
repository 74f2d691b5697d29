/*
 * Passes process lifecycle events on to AppOpenManager, calling its onStart only for ON_START.
 */
package com.galdetro.englishtourdutranslation;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager target;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.target = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always runs; with one, it runs only if approveCall allows
            // it.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.target.onStart();
            }
        }
    }
}
