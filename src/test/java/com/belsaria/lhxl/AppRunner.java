package com.belsaria.lhxl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import core_lib.global_data_cache.GlobalDataCacheForDiskTools;
import core_lib.project_module.FirstMarkManage;

import stub_server.StubAppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests and the start command: the stub app server on the port of
 * the app's setting, the launcher's intent, and starting each activity the app asks for.
 */
final class AppRunner {

    static final int PORT = 18090;

    private AppRunner() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static StubAppServer startServer() {
        return StubAppServer.start(PORT);
    }

    /** Starts LaunchActivity from the launcher's intent, as the launcher does after a new process start. */
    static ActivityController<LaunchActivity> launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        // Robolectric keeps statics between launches (its clock starts again each test):
        // FirstMarkManage reads its flags from disk again and the double-click guard forgets its
        // last click, as in a new process
        forgetLastClick();
        for (String flag : new String[]{"isFirstEnterMainActivity", "isFirstEnterLauncherActivity", "isSentUserInstalledAppsToServer"}) {
            try {
                Field field = FirstMarkManage.class.getDeclaredField(flag);
                field.setAccessible(true);
                field.set(FirstMarkManage.getInstance, GlobalDataCacheForDiskTools.class.getMethod(flag).invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return controller;
    }

    /** Runs the 5 s splash and opens the screen it goes to. */
    static Activity launchPastSplash() {
        Activity launch = launch().get();
        idleFor(5000);
        return next(launch);
    }

    /** A new install signs in with the Weibo button; returns the intent of home that login asked for. */
    static Intent signIn() {
        launchPastSplash();
        Activity login = launchPastSplash();
        login.findViewById(R.id.wiebo_login_button).performClick();
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Lets the main looper run for the given virtual time. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (network answers come on other threads). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as the system does, the activity that the given one asked for last; null if none. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    private static void forgetLastClick() {
        try {
            Field field = cn.belriria.core.utils.FastDoubleClickTestTools.class.getDeclaredField("lastClickTime");
            field.setAccessible(true);
            field.set(null, -500L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity, then leaves it and comes back before its main looper runs an answer. */
    static <T extends Activity> T startLeftAndBack(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume()
                .pause().stop().restart().resume().visible().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
