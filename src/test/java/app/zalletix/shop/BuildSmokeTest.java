package app.zalletix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.zalletix.a15843.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void appStarts() {
        assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
        assertEquals(32, App.getInstance().deviceId.length());
    }
}
