/*
 * Checks the properties Bundle that AppUtils.initBaseAppProps builds from the Robolectric
 * application. Every assertion rebuilds that Bundle after it changes screen qualifiers or Build
 * fields, so it reads the device as it is at that moment.
 */
package com.library.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private Bundle props() {
        return AppUtils.initBaseAppProps(RuntimeEnvironment.getApplication());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void densityFollowsTheDisplay() {
        // xhdpi gives 320 dpi and hdpi gives 240, and the delta of 0 requires an exact match.
        assertEquals(320, props().getDouble("densityDPI"), 0);
        RuntimeEnvironment.setQualifiers("hdpi");
        assertEquals(240, props().getDouble("densityDPI"), 0);
    }

    @Test
    public void kindleAndHuaweiRules() {
        assertFalse(props().getBoolean("isKindle"));
        assertFalse(props().getBoolean("isHuawei"));
        ShadowBuild.setModel("KFTRWI");
        assertTrue(props().getBoolean("isKindle"));
        // The model no longer looks like a Kindle, so the Amazon manufacturer alone has to set
        // isKindle.
        ShadowBuild.setModel("Pixel");
        ShadowBuild.setManufacturer("Amazon");
        assertTrue(props().getBoolean("isKindle"));
        // The model is still Pixel, and one Bundle is kept so that both flags come from the same
        // call.
        ShadowBuild.setManufacturer("Huawei");
        Bundle huawei = props();
        assertFalse(huawei.getBoolean("isKindle"));
        assertTrue(huawei.getBoolean("isHuawei"));
    }
}
