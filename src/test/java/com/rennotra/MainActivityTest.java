/*
 * Drives MainActivity under Robolectric and inspects what it hands to React. After launch, the
 * stubbed root view under android.R.id.content holds the module name and the launch properties
 * Bundle. The tests cover how view links and notification extras become the url property. They
 * also cover how new intents and key presses are sent again as broadcasts, read back from the
 * shadow application's list of recorded broadcasts.
 */
package com.rennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> launch(Intent intent) {
        // setClass aims the given intent at MainActivity, and setup() runs create, start,
        // postCreate, resume and visible, so onCreate has already filled the content view.
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(mApp, MainActivity.class)).setup();
    }

    private Bundle props(Intent intent) {
        ViewGroup content = launch(intent).get().findViewById(android.R.id.content);
        // The root view is taken as the content frame's first child.
        ReactRootView root = (ReactRootView) content.getChildAt(0);
        assertTrue(root instanceof RNGestureHandlerEnabledRootView);
        assertEquals("rennotra", root.getJSModuleName());
        return root.getAppProperties();
    }

    private List<Intent> broadcasts() {
        // Broadcasts pile up in the shadow application for the whole test, so indices count from
        // the test's first send.
        return shadowOf(mApp).getBroadcastIntents();
    }

    @Test
    public void linkResolvesAndLaunchesWithItsUrl() {
        String link = "https://newsapp.example/edition/today";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager shows that the manifest's intent filter accepts
        // this browsable https link.
        assertEquals(MainActivity.class.getName(), mApp.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Bundle props = props(view);
        // The launch link must come through unchanged as the url.
        assertEquals(link, props.getString("url"));
        assertEquals("News App", props.getString("appName"));
    }

    @Test
    public void notificationExtrasBecomeTheUrl() {
        String url = props(new Intent().putExtra("path", "article").putExtra("q", "a&b=c d")).getString("url");
        assertTrue(url, url.startsWith("com.newsmemory://article/?"));
        // Each pair is expected to end with &, and values are percent-encoded with a space as %20:
        // a&b=c d becomes a%26b%3Dc%20d. The order of the pairs is not checked.
        assertTrue(url, url.contains("path=article&") && url.contains("q=a%26b%3Dc%20d&"));
        url = props(new Intent().putExtra("machine", "m").putExtra("pSetup", "p")).getString("url");
        // With machine and pSetup but no path, the host is expected to be load.
        assertTrue(url, url.startsWith("com.newsmemory://load/?"));
        // A plain launcher intent has no extras or data, so no url key may be set at all.
        assertFalse(props(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).containsKey("url"));
    }

    @Test
    public void newIntentIsBroadcastUnlessEmpty() {
        ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        controller.newIntent(new Intent().putExtra("path", ""));
        // A path of "" must send nothing.
        assertTrue(broadcasts().isEmpty());
        controller.newIntent(new Intent().putExtra("path", "article"));
        // Index 0 holds because the empty intent above sent nothing.
        Intent sent = broadcasts().get(0);
        assertEquals("com.rennotra.newsmemory.onnewintent", sent.getAction());
        // The url travels inside the data Bundle extra, in the same form as at launch.
        assertTrue(sent.getBundleExtra("data").getString("url").startsWith("com.newsmemory://article/?"));
    }

    @Test
    public void keyPressesAreBroadcast() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // dispatchKeyEvent routes these to the activity's onKeyDown and onKeyUp.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals("com.rennotra.onkeyboardpress.down", broadcasts().get(0).getAction());
        assertEquals("com.rennotra.onkeyboardpress.up", broadcasts().get(1).getAction());
        // The broadcast is limited to this app's own package.
        assertEquals(mApp.getPackageName(), broadcasts().get(1).getPackage());
        assertEquals(KeyEvent.KEYCODE_A, broadcasts().get(1).getBundleExtra("data").getInt("keyCode"));
    }
}
