/*
 * Checks that Robolectric builds App from the manifest, so getInstance returns the running
 * application, and that its string resources load.
 */
package com.vd.animalbs.tool.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vd.animalbs.tool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartsFromTheManifestWithItsResources() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertEquals("网络错误，请稍后重试", App.getInstance().getString(R.string.toast_net_error2));
    }
}
