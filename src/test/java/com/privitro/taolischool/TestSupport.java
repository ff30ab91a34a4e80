package com.privitro.taolischool;

import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.util.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/**
 * Shared by the tests: the stand-in backend on a free port (the base_url and polyv.server properties point the app
 * at it), log-in, waiting for requests.
 */
public class TestSupport {

    private static StubBackend backend;

    public static synchronized StubBackend backend() {
        openClickGuard();
        if (backend == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                int port = socket.getLocalPort();
                socket.close();
                backend = StubBackend.start(port);
                System.setProperty("base_url", "http://127.0.0.1:" + port + "/index.php/api/");
                System.setProperty("polyv.server", "http://127.0.0.1:" + port);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (requests answer on io threads), at most 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs the seed account in (User/account_login) and keeps user_id and token as LoginActivity does. */
    public static UserModel login() {
        backend();
        Map<String, String> params = new HashMap<>();
        params.put("name", "13800000000");
        params.put("password", "123456");
        params.put("pmod", "其他");
        BasicModel<UserModel> model = HttpManager.getHttpService(RuntimeEnvironment.getApplication()).account_login(params).blockingFirst();
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "user_id", model.getData().getStudent_id());
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", model.getData().getToken());
        return model.getData();
    }

    /**
     * ButterKnife's click guard is static and opens again on the next main-loop pass; a test that ends right after a
     * click leaves it shut (Robolectric drops the queued pass), and every later ButterKnife click would be ignored.
     */
    public static void openClickGuard() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
