/*
 * Finds the Conductor lifecycle handler for an activity. It checks a static map keyed by activity
 * first, then searches the activity's fragment manager for a fragment tagged "LifecycleHandler",
 * and registers the activity as a listener on whichever handler it finds. It also exposes the map
 * itself and a container's view id.
 */
package app.util4;

import android.app.Activity;
import android.app.Fragment;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bluelinelabs.conductor.internal.LifecycleHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LifecycleHandlerRegistry {

    /**
     * Nothing in this class adds or removes entries; callers change the map through getHandlers.
     */
    private static final Map<Activity, LifecycleHandler> handlers = new LinkedHashMap<>();

    public static final LifecycleHandler getHandler(Activity activity, boolean forFragment) {
        return findHandler(activity, forFragment);
    }

    public static final Map<Activity, LifecycleHandler> getHandlers() {
        return handlers;
    }

    public static final int getContainerId(ViewGroup container) {
        return containerIdOf(container);
    }

    // Looks up the registered handler first, then the handler fragment attached to the activity.
    private static final LifecycleHandler findHandler(Activity activity, boolean forFragment) {
        var handler = handlers.get(activity);
        if (handler == null) {
            // The support fragment manager is searched only when forFragment is set and the
            // activity is a FragmentActivity; every other case falls through to the platform
            // fragment manager.
            if (forFragment && activity instanceof FragmentActivity) {
                var fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("LifecycleHandler");
                if (fragment instanceof LifecycleHandler) {
                    handler = (LifecycleHandler) fragment;
                }
            } else {
                var fragment = activity.getFragmentManager().findFragmentByTag("LifecycleHandler");
                if (fragment instanceof LifecycleHandler) {
                    handler = (LifecycleHandler) fragment;
                }
            }
        }
        // Registration happens on every lookup that finds a handler, including one taken from the
        // map.
        if (handler != null) {
            handler.registerActivityListener(activity);
        }
        return handler;
    }

    private static final int containerIdOf(ViewGroup container) {
        return container.getId();
    }
}
