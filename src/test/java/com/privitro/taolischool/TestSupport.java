package com.privitro.taolischool;

import android.app.Application;

import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.polyv.helper.PolyvDownloadSQLiteHelper;
import com.privitro.taolischool.util.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Shared by the tests: the stand-in backend on a free port (the base_url and polyv.server properties point the app
 * at it), log-in, waiting for requests.
 */
public class TestSupport {

    private static StubBackend backend;
    private static Application application;

    /** The backend of the running test: each test (a new Application) starts from the seed data. */
    public static synchronized StubBackend backend() {
        if (backend == null || application != RuntimeEnvironment.getApplication()) {
            if (backend != null) backend.stop();
            application = RuntimeEnvironment.getApplication();
            resetProcessState();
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

    /**
     * What lives as long as the process outlives the test's Application here: ButterKnife's click debouncing (its
     * re-enable message may have been dropped with the last test's looper) and the download database helper.
     */
    private static void resetProcessState() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Field helper = PolyvDownloadSQLiteHelper.class.getDeclaredField("instance");
            helper.setAccessible(true);
            helper.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
}
