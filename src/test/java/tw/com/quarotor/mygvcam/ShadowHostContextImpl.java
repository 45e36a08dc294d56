/*
 * Replaces Robolectric's ContextImpl bindService and unbindService so that the app's own services
 * run during tests. bindService keeps one entry per service class name in a static map that all
 * tests share. It builds and creates the service on first use and keeps the binder from its
 * onBind. It registers that binder with the shadow application before the normal Robolectric bind
 * hands it to the connection. unbindService drops the connection and destroys the service when no
 * connection is left. endProcess empties the map and resets process-wide state; it runs from a
 * test's setup, or from the first bind that sees a new Application.
 */
package tw.com.quarotor.mygvcam;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.service.CamAppService;

/**
 * Host part (robolectric.properties): Robolectric binds a service to a null binder. Like Android,
 * this creates the app's own service on its first bind, hands its onBind binder to the callers and
 * destroys it when the last caller unbinds. A new test is a new process: the services of the
 * former one end (their worker loops stop, onDestroy runs) before the new one binds.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowHostContextImpl extends ShadowContextImpl {

    /**
     * One running service, with the binder it returned from onBind and the connections now bound
     * to it; the entry leaves the map once that set is empty.
     */
    private static final class Bound {
        ServiceController<? extends Service> controller;
        IBinder binder;
        final Set<ServiceConnection> connections = new HashSet<>();
    }

    /**
     * The Application whose services are in the map; a different RuntimeEnvironment application at
     * bind time means a new test has begun.
     */
    private static Application process;
    /**
     * Keyed by service class name; the linked order makes endProcess destroy services in the order
     * they were first bound.
     */
    private static final Map<String, Bound> services = new LinkedHashMap<>();

    /** Ends the services of a former test's app, as the end of its process would. */
    static void endProcess() {
        for (Bound bound : services.values()) {
            Service service = bound.controller.get();
            if (service instanceof CamAppService) {
                ((CamAppService) service).stopToRunGetCameraList();
                ((CamAppService) service).stopToRunGetCameraConnectionStatus();
                ((CamAppService) service).stopToRunGetAllDeviceSnapshotDrawable();
            }
            // Only IllegalArgumentException is caught, so one failing onDestroy still lets the
            // loop reach the remaining services and the map be cleared.
            try {
                bound.controller.destroy();
            } catch (IllegalArgumentException receiversOfTheEndedProcessAreGone) {
                // onDestroy unregisters a receiver that went with the former test's app
            }
        }
        services.clear();
        MainApplication.setGroupId(null); // the chosen group lives in the process only
        // AsyncTask's serial executor is the process's own: the former app's tasks may still run
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        // Recording the current app here keeps the first bind after a test's setup from ending the
        // process a second time.
        process = RuntimeEnvironment.getApplication();
    }

    /** The running instance of the app's bound service, or null. */
    static <T extends Service> T service(Class<T> type) {
        Bound bound = services.get(type.getName());
        // Looks up by the exact class name, so a subclass or interface given as type finds nothing
        // and yields null.
        return bound == null ? null : type.cast(bound.controller.get());
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = intent.getComponent();
        Application app = RuntimeEnvironment.getApplication();
        // Implicit intents and components of other packages skip all of this and get Robolectric's
        // default handling.
        if (component != null && component.getPackageName().equals(app.getPackageName())) {
            if (process != app) {
                endProcess();
            }
            Bound bound = services.get(component.getClassName());
            // A later bind to a running service reuses its instance and binder, so onBind runs
            // once per service life, as on Android.
            if (bound == null) {
                bound = new Bound();
                try {
                    bound.controller = Robolectric.buildService(Class.forName(component.getClassName())
                            .asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                bound.binder = bound.controller.get().onBind(intent);
                services.put(component.getClassName(), bound);
            }
            bound.connections.add(connection);
            // With this registration the super call gives the connection this binder instead of
            // null.
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, bound.binder);
        }
        return super.bindService(intent, connection, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        super.unbindService(connection);
        // A connection bound to several services is removed from each set in turn until one
        // empties.
        for (Bound bound : services.values()) {
            if (bound.connections.remove(connection) && bound.connections.isEmpty()) {
                bound.controller.destroy();
                // Removing from the map inside the loop is allowed only because the method returns
                // at once, before the iterator moves on.
                services.values().remove(bound);
                return;
            }
        }
    }
}
