package com.garlafen.dtdc.riderapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlafen.dtdc.riderapp.ui.activities.IntroActivity;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app under Robolectric as a rider would: starts the launcher activity, follows the
 * activities the app starts, taps and types by view id name, and tells what the screen shows.
 */
public class AppDriver implements AutoCloseable {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the app from its launcher activity, the rider having allowed its permissions. */
    public static AppDriver launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        AppDriver app = new AppDriver();
        app.open(Robolectric.buildActivity(SplashActivity.class));
        app.settle();
        return app;
    }

    /**
     * From the start, as the seeded rider ravi.kumar: the organisation, the login, then the home
     * screen with the first-run intro closed.
     */
    public static AppDriver loggedIn() {
        AppDriver app = launch();
        app.type("et_org_name", "garlafen");
        app.tap("bt_org_submit");
        app.waitUntil(() -> app.activity() instanceof LoginActivity);
        app.type("et_login_username", "ravi.kumar");
        app.type("et_login_pass", "Ravi@1234");
        app.tap("bt_login");
        app.waitUntil(() -> app.activity() instanceof IntroActivity || app.activity() instanceof MainLandingActivity);
        if (app.activity() instanceof IntroActivity) app.back();
        app.waitUntil(() -> app.activity() instanceof MainLandingActivity);
        return app;
    }

    public Activity activity() {
        return stack.peek().get();
    }

    /** Runs the main looper, starts the activities the app asked for and drops the finished ones. */
    public void settle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                boolean clearTask = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
                while (!stack.isEmpty() && (clearTask || stack.peek().get().isFinishing())) {
                    stack.pop().pause().stop().destroy();
                }
                if (!stack.isEmpty()) stack.peek().pause().stop();
                open(Robolectric.buildActivity(activityClass(next), next));
            } else if (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            } else {
                return;
            }
        }
    }

    /** As Android does: an activity that finishes while it is created is never shown. */
    private void open(ActivityController<? extends Activity> c) {
        c.create();
        if (c.get().isFinishing()) {
            c.destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
            return;
        }
        stack.push(c.start().postCreate(null).resume().visible());
    }

    /** Lets background work (the network, the database) finish for the given time. */
    public void waitFor(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        long realEnd = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < realEnd) {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
        settle();
    }

    /** Waits (up to ten seconds) until the condition holds; it must hold then. */
    public void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on: " + describe());
            waitFor(50);
        }
    }

    /** The shown view with the given id name: in the top dialog first, then the activity. */
    public View view(String idName) {
        int id = activity().getResources().getIdentifier(idName, "id", activity().getPackageName());
        if (id == 0) throw new AssertionError("no id " + idName);
        for (View root : roots()) {
            View v = find(root, id);
            if (v != null) return v;
        }
        throw new AssertionError("no shown view " + idName + " on " + describe());
    }

    public void tap(String idName) {
        View v = view(idName);
        if (!v.performClick()) throw new AssertionError(idName + " is not clickable");
        settle();
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        settle();
    }

    public void back() {
        Activity a = activity();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.onBackPressed();
        else if (a instanceof ComponentActivity) ((ComponentActivity) a).getOnBackPressedDispatcher().onBackPressed();
        else a.onBackPressed();
        settle();
    }

    /** The top fragment shown in the current activity, or null. */
    public Fragment topFragment() {
        if (!(activity() instanceof FragmentActivity)) return null;
        Fragment top = null;
        for (Fragment f : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) top = f;
        }
        return top;
    }

    /** The texts the rider sees, top to bottom. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    public String describe() {
        Fragment f = topFragment();
        return activity().getClass().getSimpleName() + (f == null ? "" : " / " + f.getClass().getSimpleName())
                + " " + texts();
    }

    /** Saves a PNG of the activity's window (Robolectric's native graphics draw it). */
    public void screenshot(File file) throws IOException {
        View root = activity().getWindow().getDecorView().getRootView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) d.getWindow().getDecorView().draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public void close() {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        roots.add(activity().getWindow().getDecorView());
        return roots;
    }

    private static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
