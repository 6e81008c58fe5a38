package app.zalletix.a15843.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API client against the stand-in shop server: request, reply codes and how the callback hears of them. */
@RunWith(RobolectricTestRunner.class)
public class EasySupportApiTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what the network layer hands on. */
    private class Recorder extends NetworkRequest {
        ApiResponse success;
        ApiResponse result;
        Integer finished;

        Recorder() {
            super(app);
        }

        @Override
        public void onSuccess(ApiResponse response) {
            success = response;
        }

        @Override
        public void onResult(ApiResponse response) {
            result = response;
        }

        @Override
        public void onFinish(int requestState) {
            finished = requestState;
        }
    }

    @Test
    public void versionCheckReportsTheServersNewerVersion() throws Exception {
        Recorder recorder = new Recorder();
        EasySupportApi.getInstance().getCustomerVersionInfo("1", "1.2.2", "10202", recorder);
        ShopServerRule.await(() -> recorder.success != null || recorder.finished != null);

        assertTrue(recorder.success.getResultJson().getBoolean("updateFlag"));
        assertEquals("1.2.3", recorder.success.getResultString("versionCode"));
    }

    @Test
    public void errorReplyGoesToOnResultWithTheServersMessage() {
        Recorder recorder = new Recorder();
        EasySupportApi.getInstance().mobileLogin("", "13800000001", 1, "wrong", "1", "", "86", recorder);
        ShopServerRule.await(() -> recorder.result != null);

        assertNull(recorder.success);
        assertEquals("001", recorder.result.getCode());
        assertEquals(NetworkRequest.STATE_FINISHED, (int) recorder.finished);
        assertEquals("wrong mobile number or password", recorder.result.getMessage());
    }
}
