/*
 * Single activity that hosts a Conductor router and routes the extras of incoming intents to the
 * main screen. On first creation it sets a SplashController root built from the launch intent's
 * extras, then handles that same intent. Later intents arrive through onNewIntent. handleIntent
 * turns the extras into a map with getIntentData and passes it with the click_action extra to
 * dispatchClickAction. That step hands both to the root controller when it is a MainScreen. On API
 * 30 and above, the container is given margins equal to the system bar insets.
 */
package com.melsanix.voucherapp.main;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.binding.ChangeHandlerBinding;
import di.AppComponent;
import app.main.MainScreen;
import splash.SplashController;

public class MainActivity extends AppCompatActivity {

    private Router router;
    private AppComponent appComponent;

    /**
     * Returns the data extra when it is a HashMap. Otherwise it copies every extra into a new map
     * of strings with String.valueOf, so a null extra becomes the text null. It returns null when
     * there is no intent, no extras or no keys. Example: extras id=5 and click_action=offer, with
     * no data extra, give {id="5", click_action="offer"}.
     */
    private HashMap getIntentData(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        if (intent.getSerializableExtra("data") != null && intent.getSerializableExtra("data") instanceof HashMap) {
            return (HashMap) intent.getSerializableExtra("data");
        } else {
            Map map = new HashMap<String, String>();
            BaseBundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                map.put(key, String.valueOf(extras.get(key)));
            }
            if (map.isEmpty()) {
                return null;
            } else {
                return new HashMap(map);
            }
        }
    }

    private void dispatchClickAction(Map data, String clickAction) {
        Bundle args = new Bundle();
        // Only the first entry of router.getBackstack() is checked. If it isn't MainScreen, the action is
        // dropped.
        Controller controller = router.getBackstack().get(0).controller();
        // Right after initRouter sets the SplashController as root, index 0 holds that splash, so
        // the intent handled there reaches the new screen only through the bundle built in
        // initRouter.
        if (controller instanceof MainScreen) {
            // Copied into a fresh HashMap so the Bundle holds its own map.
            args.putSerializable("data", new HashMap(data));
            args.putSerializable("click_action", clickAction);
            ((MainScreen) controller).handleClickAction(args);
        }
    }


    private void handleNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void dispatchClick(HashMap map, String action) {
        dispatchClickAction(map, action);
    }

    private void initRouter() {
        // Runs only on first creation. After recreation the router restores its backstack from
        // savedInstanceState, so neither the splash nor the launch intent is handled again.
        if (!router.hasRootController()) {
            Bundle bundle = new Bundle();
            HashMap data = getIntentData(getIntent());
            if (data != null) {
                // Each entry also goes in as a string extra. The cast assumes String keys and
                // values, which the fallback map built by getIntentData has.
                for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) data.entrySet())) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                // The whole map also goes in under the key data.
                bundle.putSerializable("data", data);
            }
            router.setRoot(RouterTransaction.with(new SplashController(bundle)));
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeHandlerBinding binding = ChangeHandlerBinding.inflate(getLayoutInflater());
        ChangeHandlerFrameLayout container = binding.getView();
        setContentView(container);

        // Inset handling applies only from API 30 (R) up; below that the container keeps its
        // layout margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                FrameLayout.LayoutParams mlp = (FrameLayout.LayoutParams) container.getLayoutParams();
                mlp.leftMargin = systemBars.left;
                mlp.bottomMargin = systemBars.bottom;
                mlp.topMargin = systemBars.top;
                mlp.rightMargin = systemBars.right;
                container.setLayoutParams(mlp);
                // Returning CONSUMED stops the insets from reaching child views, since the margins
                // already keep the container clear of the bars.
                return WindowInsetsCompat.CONSUMED;
            });
        }

        // Activity-scoped component whose disposables are cleared in onDestroy.
        appComponent = new AppComponent(this);
        // NEVER stops the router from popping its root controller. The enabled dispatcher lets the
        // router receive system back presses.
        router = Conductor.attachRouter(this, container, savedInstanceState).setPopRootControllerMode(Router.PopRootControllerMode.NEVER).setOnBackPressedDispatcherEnabled(true);

        initRouter();
    }

    @Override
    protected void onDestroy() {
        if (appComponent != null) {
            // Cleared before super.onDestroy so the component's subscriptions end with this
            // activity.
            appComponent.getDisposables().clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that getIntent returns the new intent here and for any later
        // caller.
        setIntent(intent);
        handleNewIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void handleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        HashMap map = getIntentData(intent);
        // May be null; it is passed on unchanged.
        String action = intent.getStringExtra("click_action");
        if (map != null) {
            // Called from onCreate or onNewIntent, already on the UI thread, so runOnUiThread runs
            // the dispatch at once.
            runOnUiThread(() -> dispatchClick(map, action));
        }
    }
}
