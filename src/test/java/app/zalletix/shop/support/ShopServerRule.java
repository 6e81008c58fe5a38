package app.zalletix.shop.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.shop.model.javabean.H5.WebPageBean;

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import rx.schedulers.Schedulers;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * Starts the stand-in shop server (stubs/shop-server) on loopback with its seed data for each test, points the app's
 * base URL setting at it and gives the app a fresh API client.
 */
public class ShopServerRule extends ExternalResource {
    private ShopServer server;
    private boolean currentAppVersion;

    /** A shop whose newest app version is this app's, so the start is not held by the update dialog. */
    public static ShopServerRule withCurrentAppVersion() {
        ShopServerRule rule = new ShopServerRule();
        rule.currentAppVersion = true;
        return rule;
    }

    @Override
    protected void before() throws Throwable {
        if (currentAppVersion) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get("stubs/shop-server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            seed.getAsJsonObject("version").addProperty("versionCode", 10202);
            server = new ShopServer(0, ShopState.load(seed.toString())).start();
        } else {
            server = new ShopServer(0).start();
        }
        SessionManager.setBaseUrl(RuntimeEnvironment.getApplication(), server.getBaseUrl());
        Field instance = EasySupportApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife's @OnClick listener blocks all clicks until a runnable it posts on the main looper runs; a test
        // ending right after a click leaves that static flag off (the looper is cleared between tests): reopen it
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
    }

    @Override
    protected void after() {
        // a request still open now, or sent later from a background thread, would be answered (with an error) on the
        // main looper of the next test, which gets a new queue: cancel this one's requests and stop its dispatchers
        RequestQueue requests = requests();
        requests.cancelAll(request -> true);
        requests.stop();
        server.stop();
        // a timer the app started (e.g. the home page's delayed refresh, which asks for a location fix) would fire in
        // the next test: stop RxJava's pools, which drops their pending tasks, and start new ones
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** The app's Volley queue: a request stays in it until its answer has been delivered on the main looper. */
    private static RequestQueue requests() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(EasySupportApi.instance(), "requester"), "requestQueue");
    }

    /** Runs the main looper until every request the app has sent is answered and delivered. */
    public static void awaitAnswered() {
        int[] open = new int[1];
        await(() -> {
            open[0] = 0;
            requests().cancelAll(request -> ++open[0] < 0); // counts them, cancels none
            return open[0] == 0;
        });
    }

    public ShopServer server() {
        return server;
    }

    /** Logs the seed customer in on the server and keeps the session the way the app's login does. */
    public UserBean logInAsAlice() {
        return logIn("13800000001", "secret1");
    }

    /** Logs a seed customer in with their password and keeps the session the way the app's login does. */
    public UserBean logIn(String mobile, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("Mobile", mobile);
        params.put("Password", password);
        params.put("Type", "1");
        JsonObject reply = server.dispatch("EasySupport.GetMobileLogin", params);
        UserBean user = new Gson().fromJson(reply.get("Result"), UserBean.class);
        SessionManager.saveUser(user);
        return user;
    }

    /**
     * Like {@link #await}, but moves the main looper's clock 50 ms a round, for screens whose first load or layout
     * is posted with a delay (e.g. an auto refresh before the refresh layout is attached).
     */
    public static void settle(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper (where Volley delivers replies) until the condition holds, at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the shop server's reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address of the page an H5Launcher start opens on the H5 page screen. */
    public static Uri h5Page(Intent started) {
        return Uri.parse(((WebPageBean) started.getSerializableExtra(AppConstants.EXTRA_WEB_PAGE_BEAN)).getWebPageUrl());
    }
}
