/*
 * Adapts the React Native activity delegate so that launch and later intents become props for the
 * JavaScript side, and key presses are rebroadcast as intents. In onCreate the launch intent is
 * turned into mInitialProps, which getLaunchOptions then hands to the framework, while later
 * intents go out as a broadcast instead. Each intent is first tested by intentIsEmpty, and only
 * one that qualifies has its deep-link URI or its extras flattened into a single url prop on top
 * of the base props from AppUtils.
 */
package com.rennotra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.library.utilities.AppUtils;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivityDelegate extends ReactActivityDelegate {
    private static final String TAG = "MAIN_ACTIVITY";
    private Activity mActivity;
    /**
     * This stays null until onCreate fills it, which is why that assignment must come before the
     * superclass call that starts the app.
     */
    private Bundle mInitialProps = null;

    public MainActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    @Override
    protected ReactRootView createRootView() {
        return new RNGestureHandlerEnabledRootView(mActivity);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        Log.d(TAG, "new intent received");

        // An intent with neither a matching deep link nor usable extras is passed to the
        // superclass without any broadcast.
        if(!intentIsEmpty(intent)) {
            Bundle props = getPropsFromIntent(intent);
            Log.d(TAG, "new intent received props: " + props.toString());

            Intent myIntent = new Intent();
            myIntent.setAction("com.rennotra.newsmemory.onnewintent");
            // The payload holds all the base app props plus url, so receivers get the full set and
            // not just the new link.
            myIntent.putExtra("data", props);
            mActivity.sendBroadcast(myIntent);
        }

        return super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = mActivity.getIntent();
        mInitialProps = getPropsFromIntent(intent);
        Log.d(TAG, "on create props: " + mInitialProps.toString());

        // The superclass is given null in place of savedInstanceState, so any saved state is not
        // passed on.
        super.onCreate(null);
    }

    /**
     * An intent counts as non-empty if its data URI has the expected host, or if its extras hold a
     * non-empty path, or both a non-empty machine and a non-empty pSetup. For example, extras
     * {machine: a} alone leave it empty, and adding pSetup: b makes it non-empty. A data URI with
     * another host still falls through to the extras check.
     */
    private boolean intentIsEmpty(Intent intent) {
        boolean intentIsEmpty = true;

        if(intent != null) {
            Uri intentUrl = intent.getData();
            if (intentUrl != null && "newsapp.example".equals(intentUrl.getHost())) {
                intentIsEmpty = false;
            } else if (intent.getExtras() != null) {
                Bundle payload = intent.getExtras();
                if ((payload.containsKey("path") && !payload.getString("path").isEmpty())
                        || (payload.containsKey("machine") && !payload.getString("machine", "").isEmpty()
                    && payload.containsKey("pSetup") && !payload.getString("pSetup", "").isEmpty())) {
                    intentIsEmpty = false;
                }
            }
        }

        Log.d(TAG, "intent is empty: " + intentIsEmpty);

        return intentIsEmpty;
    }

    private Bundle getPropsFromIntent(Intent intent) {
        // putAll lays the intent bundle over the base props, so any key it shares with them would
        // replace the base value. Today that bundle only ever holds url.
        Bundle initialProps = AppUtils.initBaseAppProps(mActivity);

        if(!intentIsEmpty(intent)) {
            initialProps.putAll(getBundleFromIntent(intent));
        }

        return initialProps;
    }

    private Bundle getBundleFromIntent(Intent intent) {
        Bundle bundle = new Bundle();

        if(intent != null) {
            Uri intentUrl = intent.getData();
            if(intentUrl != null && "newsapp.example".equals(intentUrl.getHost())) {
                bundle.putString("url", intentUrl.toString());
            } else if(intent.getExtras() != null && intent.getExtras().size() > 0) {
                Bundle payload = intent.getExtras();
                String path = payload.getString("path", "load");
                StringBuilder urlBuilder = new StringBuilder("com.newsmemory://" + path + "/?");

                for (String key: payload.keySet()) {
                    urlBuilder.append(key);
                    urlBuilder.append("=");
                    urlBuilder.append(Uri.encode(String.valueOf(payload.get(key))));
                    urlBuilder.append("&");
                }

                bundle.putString("url", urlBuilder.toString());
            }
        }

        return bundle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This fires before the superclass handles the key, and for every event including
        // auto-repeats, which receivers can tell apart through repeatCount.
        sendKeysEvent("com.rennotra.onkeyboardpress.down", event);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        sendKeysEvent("com.rennotra.onkeyboardpress.up", event);

        return super.onKeyUp(keyCode, event);
    }

    private void sendKeysEvent(String action, KeyEvent event) {
        Intent myIntent = new Intent();
        myIntent.setAction(action);
        // setPackage limits delivery to receivers inside this app's own package.
        myIntent.setPackage(mActivity.getPackageName());
        myIntent.putExtra("data", getKeysBundle(event));
        mActivity.sendBroadcast(myIntent);
    }

    private Bundle getKeysBundle(KeyEvent event) {
        Bundle payload = new Bundle();

        try {
            // If getDisplayLabel throws, label is left out rather than aborting the whole
            // broadcast. The long millisecond times below are stored as doubles.
            payload.putString("label", String.valueOf(event.getDisplayLabel()));
        } catch (Exception ex) {}
        payload.putString("number", String.valueOf(event.getNumber()));
        payload.putString("characters", event.getCharacters());
        payload.putDouble("downTime", event.getDownTime());
        payload.putDouble("eventTime", event.getEventTime());
        payload.putInt("keyCode", event.getKeyCode());
        payload.putInt("unicodeChar", event.getUnicodeChar());
        payload.putInt("repeatCount", event.getRepeatCount());

        return payload;
    }

    @Override
    protected Bundle getLaunchOptions() {
        // This returns whatever onCreate stored, and it is null before onCreate runs.
        return mInitialProps;
    }
}
