package com.talrevo.blw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.talrevo.blw.utils.Global;
import com.talrevo.blw.utils.Preferences;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.RestStubServer;

/**
 * Points the app's base-URL setting at the stand-in server and waits for its answers.
 */
public class TestServer {
    private static RestStubServer server;

    public static synchronized String use() {
        try {
            if (server == null) {
                server = RestStubServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // ButterKnife's click debounce is a static flag set again by a posted task; a test that
        // ends before that task runs would leave every later click ignored.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Context context = RuntimeEnvironment.getApplication();
        Preferences.setPreferenceString(context, Global.BASE_URL_KEY, server.baseUrl());
        return server.baseUrl();
    }

    /**
     * Points the base URL at a port of this machine, where no server may be listening yet.
     */
    public static void usePort(int port) {
        Preferences.setPreferenceString(RuntimeEnvironment.getApplication(), Global.BASE_URL_KEY,
                "http://127.0.0.1:" + port + "/api/v1/");
    }

    /**
     * Points the base URL at the server's root, where every API call gets 404 and no body.
     */
    public static void useErrorStatus() {
        Preferences.setPreferenceString(RuntimeEnvironment.getApplication(), Global.BASE_URL_KEY,
                use().replace("api/v1/", ""));
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
