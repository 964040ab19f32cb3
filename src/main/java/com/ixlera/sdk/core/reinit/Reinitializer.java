/*
 * Resets SDK state. softReset flushes queued events and empties the walkthrough, banner, push and
 * account-information caches. reinitialize does the same, then sends a REINITIALIZED app-start
 * event, may show a walkthrough, and resets the session.
 */
package com.ixlera.sdk.core.reinit;

import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.internal.session.SessionManager;
import com.ixlera.sdk.core.persistence.manager.CacheManager;
import com.ixlera.sdk.event.AppStartedTracker;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.queue.EventQueue;
import com.ixlera.sdk.event.storage.SqliteEventStorage;
import com.ixlera.sdk.injector.Injector;
import com.ixlera.sdk.injector.data.store.WalkthroughStore;
import com.ixlera.sdk.injector.data.store.WalkthroughStoreFactory;

public class Reinitializer {

    final EventQueue eventTracker;
    final WalkthroughStore injectorStore;

    public Reinitializer() {
        eventTracker = SqliteEventStorage.getInstance();
        injectorStore = WalkthroughStoreFactory.getInstance();
    }

    private void clearCaches() {
        injectorStore.clearWalkthroughs();
        injectorStore.clearBanners();
        injectorStore.clearPushes();
        CacheManager.getInstance().clear(GetAccountInformation.class);
    }

    private void showWalkthroughIfAutomatic() {
        // Reads the injector setting at call time, whereas initialize passed it only once. The
        // walkthrough is shown only if Injector reports the loaded one as unique.
        if (Ixlera.settings.injector.automatic) {
            Injector.getWalkthrough();
            if (Injector.isLoadedWalkthroughUnique()) Injector.showWalkthrough();
        }
    }

    private void flushEvents() {
        eventTracker.flush();
    }

    private void trackReinitialization() {
        Tracker.send(new AppStartedTracker().createAppStartedEvent("REINITIALIZED"));
    }

    public void softReset() {
        flushEvents();
        clearCaches();
    }

    public void reinitialize() {
        // Events are flushed before caches are cleared, and the REINITIALIZED event is sent only
        // after the flush call; the session reset comes last.
        flushEvents();
        clearCaches();
        trackReinitialization();
        showWalkthroughIfAutomatic();
        SessionManager.getInstance().reset();
    }

}
