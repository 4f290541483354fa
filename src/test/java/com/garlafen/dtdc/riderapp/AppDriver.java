package com.garlafen.dtdc.riderapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlafen.dtdc.riderapp.ui.activities.IntroActivity;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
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
    /** The last intent that went to another app (browser, settings, package installer). */
    private Intent leftTo;
    /** Shown activities started for a result, with the intent that started them. */
    private final java.util.Map<Activity, Intent> resultRequests = new java.util.HashMap<>();

    /** Starts the app from its launcher activity, the rider having allowed its permissions. */
    public static AppDriver launch() {
        freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // a phone, which can send SMS: it has the feature and the SMS service that SmsManager asks
        // for the subscription to send on (Robolectric registers none)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        org.robolectric.shadows.ShadowServiceManager.addBinderService("isms", com.android.internal.telephony.ISms.class,
                new com.android.internal.telephony.ISmsImplBase() {
                    @Override public int getPreferredSmsSubscription() { return 1; }
                    @Override public boolean isImsSmsSupportedForSubscriber(int subId) { return false; }
                });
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
        return loggedIn("ravi.kumar", "Ravi@1234");
    }

    /** As loggedIn(), as another seeded rider (one not asked for the on-duty OTP at login). */
    public static AppDriver loggedIn(String username, String password) {
        AppDriver app = launch();
        app.logIn(username, password);
        return app;
    }

    /** From the organisation screen, as the given seeded rider: the login, then the home screen. */
    public void logIn(String username, String password) {
        type("et_org_name", "garlafen");
        tap("bt_org_submit");
        waitUntil(() -> activity() instanceof LoginActivity);
        type("et_login_username", username);
        type("et_login_pass", password);
        tap("bt_login");
        waitUntil(() -> activity() instanceof IntroActivity || activity() instanceof MainLandingActivity);
        if (activity() instanceof IntroActivity) back();
        waitUntil(() -> activity() instanceof MainLandingActivity);
    }

    /**
     * From the start, as ravi.kumar gone on duty (the home screen's duty button, the OTP the
     * backend sent to his phone): the home screen with his trip and task lists fetched.
     */
    public static AppDriver onDuty() {
        return onDuty("ravi.kumar", "Ravi@1234", "9876543210");
    }

    /** As onDuty(), as another seeded rider with the given phone. */
    public static AppDriver onDuty(String username, String password, String phone) {
        AppDriver app = loggedIn(username, password);
        app.goOnDuty(phone);
        return app;
    }

    /** On the home screen: the duty button and the OTP the backend sent to the given phone. */
    public void goOnDuty(String phone) {
        tap("bt_landing_toggle_duty_status");
        waitUntil(() -> activity() instanceof com.garlafen.dtdc.riderapp.ui.activities.GenerateOTPActivity);
        type("et_phone_number", phone);
        tap("bt_get_otp");
        waitUntil(() -> com.garlafen.backend.BackendServer.lastMessageTo(phone) != null);
        type("et_otp_code", com.garlafen.backend.BackendServer.lastMessageTo(phone).replaceAll("\\D", ""));
        tap("bt_verify_otp");
        waitUntil(() -> activity() instanceof MainLandingActivity && !texts().contains("Go on duty"));
        waitFor(1000);
    }

    /**
     * Runs the services of the class the app asked to start since the last call, as Android
     * would (created once while it runs, then a start command per request); other started
     * services are dropped.
     */
    public void runStartedServices(Class<? extends android.app.Service> service) {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(service.getName())) {
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> running = services.get(service);
                if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                    // as Android does: a service that stopped itself was destroyed
                    if (running != null) running.destroy();
                    running = Robolectric.buildService(service, started).create();
                    services.put(service, running);
                }
                running.withIntent(started).startCommand(0, 1);
            }
        }
        settle();
    }

    private final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();

    /** The running instance of a service of the given class (run by runStartedServices), or null. */
    public android.app.Service service(Class<? extends android.app.Service> service) {
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> running = services.get(service);
        return running == null ? null : running.get();
    }

    /**
     * The shown label camera (GarlafenCameraFragment) photographs an address label with these
     * lines: the text recogniser's blocks are handed to the screen, as its capture callback does.
     */
    public void readLabel(String... lines) {
        if (!(topFragment() instanceof com.garlafen.dtdc.riderapp.ui.fragments.GarlafenCameraFragment)) {
            throw new AssertionError("no label camera open on " + describe());
        }
        List<com.google.mlkit.vision.text.Text.TextBlock> blocks = new ArrayList<>();
        for (String line : lines) blocks.add(new com.google.mlkit.vision.text.Text.TextBlock(line));
        ((com.garlafen.dtdc.riderapp.ui.fragments.GarlafenCameraFragment) topFragment())
                .extractDataFromTextResult(new com.google.mlkit.vision.text.Text(String.join("\n", lines), blocks));
        settle();
    }

    /**
     * The camera of the shown scanning screen reads a barcode with the given value: the app's
     * scanner (ScannerModule) reports it to the screen, as its image analyser does.
     */
    public void scanBarcode(String value) {
        kotlin.jvm.functions.Function1<io.garlafen.scanninglib.ScanResult, kotlin.Unit> listener = io.garlafen.scanninglib.ScannerModule.INSTANCE.getListener();
        if (listener == null) throw new AssertionError("no scanner open on " + describe());
        listener.invoke(new io.garlafen.scanninglib.ScanResult.Success(value));
        settle();
    }

    /**
     * The location service the app started on going on duty runs, on a device with a network: it
     * registers the app's connectivity receiver, which hears the network is up (the app uploads
     * its queue only then).
     */
    public void runLocationService() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        runStartedServices(com.garlafen.dtdc.riderapp.service.GPSTrackerService.class);
        waitUntil(() -> com.garlafen.dtdc.riderapp.network.NetworkReceiver.isConnected);
    }

    /** The location service runs (runLocationService) and the phone gets a GPS fix at the given place. */
    public void trackLocation(double lat, double lng) {
        runLocationService();
        android.location.LocationManager locationManager = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        waitFor(200);
    }

    /**
     * The in-app camera (CameraView) of the shown screen takes a picture: its listeners get a small
     * JPEG, as the camera engine hands them one.
     */
    public void takeCameraPicture() {
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff336699);
        takeCameraPicture(photo);
    }

    /** The in-app camera of the shown screen takes a picture of what the bitmap shows (a document, say). */
    public void takeCameraPicture(Bitmap photo) {
        com.otaliastudios.cameraview.CameraView camera = null;
        for (View root : roots()) {
            camera = findCameraView(root);
            if (camera != null) break;
        }
        if (camera == null) throw new AssertionError("no camera shown on " + describe());
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try {
            Class<?> stubClass = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
            java.lang.reflect.Constructor<?> newStub = stubClass.getDeclaredConstructor();
            newStub.setAccessible(true);
            Object stub = newStub.newInstance();
            stubClass.getField("data").set(stub, jpeg.toByteArray());
            stubClass.getField("size").set(stub, new com.otaliastudios.cameraview.size.Size(photo.getWidth(), photo.getHeight()));
            stubClass.getField("format").set(stub, com.otaliastudios.cameraview.controls.PictureFormat.JPEG);
            stubClass.getField("facing").set(stub, com.otaliastudios.cameraview.controls.Facing.BACK);
            java.lang.reflect.Constructor<com.otaliastudios.cameraview.PictureResult> newResult =
                    com.otaliastudios.cameraview.PictureResult.class.getDeclaredConstructor(stubClass);
            newResult.setAccessible(true);
            com.otaliastudios.cameraview.PictureResult result = newResult.newInstance(stub);
            java.lang.reflect.Field listeners = com.otaliastudios.cameraview.CameraView.class.getDeclaredField("mListeners");
            listeners.setAccessible(true);
            for (Object listener : new ArrayList<>((List<?>) listeners.get(camera))) {
                ((com.otaliastudios.cameraview.CameraListener) listener).onPictureTaken(result);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    private static com.otaliastudios.cameraview.CameraView findCameraView(View v) {
        if (!shown(v)) return null;
        if (v instanceof com.otaliastudios.cameraview.CameraView) return (com.otaliastudios.cameraview.CameraView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                com.otaliastudios.cameraview.CameraView found = findCameraView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The camera app the shown screen opened (ACTION_IMAGE_CAPTURE, for a result) takes a photo:
     * it writes a small JPEG to the screen's output uri (or, asked without one as the image picker
     * does, to a file whose uri it returns) and returns RESULT_OK.
     */
    public void takePhoto() {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity()).getNextStartedActivityForResult();
            if (request == null) throw new AssertionError("no camera opened on " + describe());
        } while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction()));
        android.net.Uri out = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // without an output uri (an image picker), the photo comes back as a file uri in the result
        Intent result = null;
        if (out == null) {
            out = android.net.Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked-" + SystemClock.uptimeMillis() + ".jpg"));
            result = new Intent().setData(out);
        }
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff336699);
        try (java.io.OutputStream os = new FileOutputStream(sharedFile(out))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity()).receiveResult(request.intent, Activity.RESULT_OK, result);
        settle();
    }

    /**
     * The file behind a uri the app's FileProvider shared (res/xml file paths: external,
     * external_files, files, cache); a file uri's own file.
     */
    private File sharedFile(android.net.Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        List<String> segments = uri.getPathSegments();
        android.content.Context c = RuntimeEnvironment.getApplication();
        File root;
        switch (segments.get(0)) {
            case "external": root = android.os.Environment.getExternalStorageDirectory(); break;
            case "external_files": root = c.getExternalFilesDir(null); break;
            case "files": root = c.getFilesDir(); break;
            default: root = c.getCacheDir(); break;
        }
        return new File(root, String.join("/", segments.subList(1, segments.size())));
    }

    /**
     * Tests share one JVM, where the app starts in a new process each time: static state the app
     * and its libraries keep starts as a new process has it (FileProvider's cache of the previous
     * test's directories, the event bus with no screen of a previous test still subscribed, the
     * last GPS fix, the services' liveness, TripDataManager's preferences of the previous app).
     */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Material's snackbar queue lives in a static too: a new process starts with none queued
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.garlafen.dtdc.riderapp.service.GPSTrackerService.cachedLocation = null;
        try {
            // TripDataManager.mPrefs (by lazy) resolves again, to this process's preferences
            java.lang.reflect.Field delegate = com.garlafen.dtdc.riderapp.data_manager.TripDataManager.class.getDeclaredField("mPrefs$delegate");
            delegate.setAccessible(true);
            Object lazy = delegate.get(null);
            java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, com.garlafen.dtdc.riderapp.utils.RiderUtils.getSharedPrefs(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.garlafen.dtdc.riderapp.service.GPSTrackerService.isAlive = false;
        io.garlafen.scanninglib.ScannerModule.INSTANCE.resume(); // a new process's scanner is not paused
        com.garlafen.dtdc.riderapp.service.UploadDataService.Companion.setAlive(false);
        try {
            // the background-location settings prompt a previous test left open
            java.lang.reflect.Field prompt = com.garlafen.dtdc.riderapp.utils.BackgroundPermissionCheck.class.getDeclaredField("isSettingPopUpActive");
            prompt.setAccessible(true);
            prompt.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the start, the organisation "garlafen" chosen: its login screen. */
    public static AppDriver atLogin() {
        AppDriver app = launch();
        app.type("et_org_name", "garlafen");
        app.tap("bt_org_submit");
        app.waitUntil(() -> app.activity() instanceof LoginActivity);
        return app;
    }

    /** The last intent the app sent to another app (browser, settings, installer), or null. */
    public Intent leftTo() {
        return leftTo;
    }

    /** An SMS from the given sender arrives on the phone (the SMS_RECEIVED broadcast, one GSM part). */
    public void receiveSms(String from, String text) {
        Intent sms = new Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[]{smsDeliverPdu(from, text)});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        settle();
    }

    /** A GSM SMS-DELIVER PDU: no SMSC, the sender's digits, 7-bit text (ASCII letters, digits, punctuation). */
    private static byte[] smsDeliverPdu(String from, String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            int lo = from.charAt(i) - '0';
            int hi = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write((hi << 4) | lo);
        }
        pdu.write(0x00);
        pdu.write(0x00);
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        pdu.write(text.length());
        int bits = 0, acc = 0;
        for (char ch : text.toCharArray()) {
            acc |= (ch & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) pdu.write(acc & 0xFF);
        return pdu.toByteArray();
    }

    /** Picks the item with the given title from the menu of a shown toolbar (its overflow or icons). */
    public void tapMenuItem(String title) {
        for (View root : roots()) {
            List<androidx.appcompat.widget.Toolbar> toolbars = new ArrayList<>();
            collectToolbars(root, toolbars);
            for (androidx.appcompat.widget.Toolbar toolbar : toolbars) {
                android.view.Menu menu = toolbar.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    android.view.MenuItem item = menu.getItem(i);
                    if (item.isVisible() && item.getTitle() != null && title.contentEquals(item.getTitle())) {
                        menu.performIdentifierAction(item.getItemId(), 0);
                        settle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no menu item \"" + title + "\" on " + describe());
    }

    private static void collectToolbars(View v, List<androidx.appcompat.widget.Toolbar> out) {
        if (!shown(v)) return;
        if (v instanceof androidx.appcompat.widget.Toolbar) out.add((androidx.appcompat.widget.Toolbar) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectToolbars(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Picks the item with the given title, if it shows, from the popup menu shown (a row's more-options menu). */
    public void tapPopupMenuItem(String title) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        if (popup == null || !shadowOf(popup).isShowing()) throw new AssertionError("no popup menu on " + describe());
        android.view.Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            android.view.MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getTitle() != null && title.contentEquals(item.getTitle())) {
                popup.dismiss();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                settle();
                return;
            }
        }
        throw new AssertionError("no popup menu item \"" + title + "\" on " + describe());
    }

    /** Chooses the entry with the given text in the shown spinner with the given id. */
    public void select(String spinnerIdName, String text) {
        android.widget.Spinner spinner = (android.widget.Spinner) view(spinnerIdName);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no entry \"" + text + "\" in " + spinnerIdName + " on " + describe());
    }

    /** Taps the row at the position of the shown RecyclerView with the given id, by touch. */
    public void tapRow(String listIdName, int position) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view(listIdName);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) throw new AssertionError("no row " + position + " in " + listIdName + " on " + describe());
        checkTappable(row, "row " + position + " of " + listIdName);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** Taps, by touch, the text shown in the row of the shown RecyclerView with the given id that shows rowText (a row's own button). */
    public void tapTextInRow(String listIdName, String rowText, String text) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view(listIdName);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View v = findText(row, text);
            if (v == null || findText(row, rowText) == null) continue;
            checkTappable(v, "\"" + text + "\" of row \"" + rowText + "\"");
            int[] at = new int[2], listAt = new int[2];
            v.getLocationInWindow(at);
            list.getLocationInWindow(listAt);
            touch(list, at[0] - listAt[0] + v.getWidth() / 2f, at[1] - listAt[1] + v.getHeight() / 2f);
            return;
        }
        throw new AssertionError("no \"" + text + "\" in a row \"" + rowText + "\" of " + listIdName + " on " + describe());
    }

    /** A finger's tap at (x, y) within the view group, through its own touch handling. */
    public void touch(android.view.ViewGroup target, float x, float y) {
        long t = SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle();
    }

    /**
     * Taps, by touch, the row of the shown RecyclerView with the given id that shows the text (a
     * clickable row before a section header with the same text), scrolling the list to it.
     */
    public void tapRow(String listIdName, String text) {
        keepTrying(() -> tryTapRow(listIdName, text), () -> "no row \"" + text + "\" in " + listIdName + " on " + describe());
    }

    /** Repeats the attempt for up to ten seconds of real time until it succeeds, else fails with the message. */
    private void keepTrying(java.util.function.BooleanSupplier attempt, java.util.function.Supplier<String> failure) {
        long end = System.currentTimeMillis() + 10_000;
        while (!attempt.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError(failure.get());
            waitFor(100);
        }
    }

    private boolean tryTapRow(String listIdName, String text) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view(listIdName);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (boolean clickableOnly : new boolean[]{true, false}) {
            for (int position = -1; position < count; position++) {
                if (position >= 0) {
                    list.scrollToPosition(position);
                    settle();
                }
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    if ((!clickableOnly || row.isClickable()) && findText(row, text) != null) {
                        // a row that listens for clicks itself is tapped on its free space
                        if (row.hasOnClickListeners()) {
                            checkTappable(row, "row \"" + text + "\" of " + listIdName);
                            row.performClick();
                            settle();
                        } else {
                            tapRow(listIdName, list.getChildAdapterPosition(row));
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Activity activity() {
        return stack.peek().get();
    }

    /** Runs the main looper, starts the activities the app asked for and drops the finished ones. */
    public void settle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // another app's screen (system settings, a maker's power manager) is left to, not opened
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                boolean forResult = startedForResult(next);
                boolean clearTask = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
                while (!stack.isEmpty() && (clearTask || stack.peek().get().isFinishing())) {
                    stack.pop().pause().stop().destroy();
                }
                if (!stack.isEmpty()) stack.peek().pause().stop();
                open(Robolectric.buildActivity(activityClass(next), next));
                if (forResult && !stack.isEmpty() && stack.peek().getIntent() == next) resultRequests.put(activity(), next);
            } else if (next != null) {
                leftTo = next;
            } else if (stack.size() > 1 && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                // as Android does: the caller gets the result of an activity it started for one
                Intent request = resultRequests.remove(done);
                if (request != null) {
                    shadowOf(stack.peek().get()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.peek().restart().resume();
            } else {
                return;
            }
        }
    }

    /** Whether the started intent asked for a result (startActivityForResult, result launchers). */
    private boolean startedForResult(Intent started) {
        if (stack.isEmpty()) return false;
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(activity()).getNextStartedActivityForResult()) != null) {
            if (r.intent == started) return r.requestCode >= 0;
        }
        return false;
    }

    /**
     * Answers the permissions the shown activity asked for last, as the rider does in the system
     * dialog: all allowed or all denied.
     */
    public void answerPermissions(boolean allow) {
        Activity a = activity();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) throw new AssertionError("no permission asked on " + describe());
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The rider leaves the app (system settings, another app) and comes back to the shown screen. */
    public void returnToApp() {
        stack.peek().pause().stop();
        stack.peek().restart().resume();
        settle();
    }

    /**
     * Taps the shown text (a button, a dialog button, a list or drawer row) as the rider does, on
     * the top window: the row of a list, else the text view or its nearest clickable parent.
     */
    public void tapText(String text) {
        keepTrying(() -> tryTapText(text), () -> "no shown text \"" + text + "\" on " + describe());
    }

    private boolean tryTapText(String text) {
        for (View root : roots().subList(0, 1)) {
            View v = findText(root, text);
            if (v == null) continue;
            for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
                if (child.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) child.getParent();
                    int position = list.getPositionForView(child);
                    checkTappable(child, "\"" + text + "\"");
                    list.performItemClick(child, position, list.getItemIdAtPosition(position));
                    settle();
                    return true;
                }
            }
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            checkTappable(clickable, "\"" + text + "\"");
            // a radio button or check box ticks without a click listener, as in tap
            if (!clickable.performClick() && !(clickable instanceof android.widget.CompoundButton)) throw new AssertionError("\"" + text + "\" is not clickable");
            settle();
            return true;
        }
        for (View root : roots().subList(0, 1)) {
            if (scrollToRow(root, text)) {
                tapText(text);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the navigation drawer of the shown screen as the rider's swipe does (at once: Robolectric
     * draws no frames, so the drawer's slide animation would never run).
     */
    public void openDrawer() {
        androidx.drawerlayout.widget.DrawerLayout drawer = findDrawer(activity().getWindow().getDecorView());
        if (drawer == null) throw new AssertionError("no drawer on " + describe());
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        settle();
    }

    private static androidx.drawerlayout.widget.DrawerLayout findDrawer(View v) {
        if (v instanceof androidx.drawerlayout.widget.DrawerLayout) return (androidx.drawerlayout.widget.DrawerLayout) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                androidx.drawerlayout.widget.DrawerLayout found = findDrawer(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls a shown list (ListView, GridView) to its row with the given text, if it has one. */
    private boolean scrollToRow(View v, String text) {
        if (!shown(v)) return false;
        if (v instanceof android.widget.AbsListView && ((android.widget.AbsListView) v).getAdapter() != null) {
            android.widget.AbsListView list = (android.widget.AbsListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (findText(list.getAdapter().getView(i, null, list), text) != null) {
                    list.setSelection(i);
                    waitFor(50);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (scrollToRow(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The text of the last toast shown, or null. */
    public String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static View findText(View v, String text) {
        return findShown(v, w -> w instanceof TextView && text.contentEquals(((TextView) w).getText()));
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
        // twenty seconds of real time (the backend, worker threads) and ten of the app's clock (delays, snackbars)
        long end = System.currentTimeMillis() + 20_000;
        long uptimeEnd = SystemClock.uptimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end && SystemClock.uptimeMillis() > uptimeEnd) throw new AssertionError("timed out on: " + describe());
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
        checkTappable(v, idName);
        // a switch or check box toggles without a click listener (performClick is then false)
        if (!v.performClick() && !(v instanceof android.widget.CompoundButton)) throw new AssertionError(idName + " is not clickable");
        settle();
    }

    /**
     * As a rider's finger: a disabled view, or one with no width or height (or inside a parent
     * with none), can't be tapped, nor one under a dialog (the rider waits for it to go).
     */
    private void checkTappable(View v, String what) {
        reach(v, what);
        if (!v.isEnabled()) throw new AssertionError(what + " is disabled on " + describe());
        for (View shown = v; shown != null; shown = shown.getParent() instanceof View ? (View) shown.getParent() : null) {
            if (shown.getWidth() == 0 || shown.getHeight() == 0) {
                throw new AssertionError(what + " has no size to tap (" + shown.getWidth() + "x" + shown.getHeight()
                        + (shown == v ? "" : " in its parent " + shown.getClass().getSimpleName()) + ") on " + describe());
            }
        }
    }

    public void type(String idName, String text) {
        reach(view(idName), idName);
        ((TextView) view(idName)).setText(text);
        settle();
    }

    /** Types into the shown box whose hint reads the given words, as the rider picks it. */
    public void typeInBox(String hint, String text) {
        View box = null;
        for (View root : roots()) {
            if (box == null) box = findShown(root, w -> w instanceof android.widget.EditText && hint.contentEquals(String.valueOf(((TextView) w).getHint())));
        }
        if (box == null) throw new AssertionError("no box reads \"" + hint + "\" on " + describe());
        reach(box, hint);
        ((TextView) box).setText(text);
        settle();
    }

    public void back() {
        Activity a = activity();
        Dialog d = topDialog();
        // as the back key does: the activity's own onBackPressed, which hands on to the dispatcher
        // unless the activity handles back itself
        if (d != null) d.onBackPressed();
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
        Dialog d = topDialog();
        if (d != null) d.getWindow().getDecorView().draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public void close() {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        // the services end with the app's process, and so does what they left in static fields
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> s : services.values()) s.destroy();
        services.clear();
        com.garlafen.dtdc.riderapp.network.NetworkReceiver.isConnected = false;
    }

    /** The windows the rider sees, the top one first: the top dialog, if one shows, over the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = topDialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        roots.add(activity().getWindow().getDecorView());
        return roots;
    }

    /** The dialog shown last over the shown activity that still shows, or null (a covered activity's are covered too). */
    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && d.getWindow() != null && c == activity()) return d;
        }
        return null;
    }

    /** A finger reaches only the top window: it waits (up to ten seconds) for a dialog over the view to go. */
    private void reach(View v, String what) {
        keepTrying(() -> v.getRootView() == roots().get(0), () -> what + " is under a dialog on " + describe());
    }

    /**
     * Whether the view shows as far as it and its fragment tell: it is visible, and no fragment
     * added after its fragment to the same container is shown over the whole of it.
     */
    private static boolean shown(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        Object f = v.getTag(androidx.fragment.R.id.fragment_container_view_tag);
        if (!(f instanceof Fragment) || !((Fragment) f).isAdded()) return true;
        List<Fragment> added = ((Fragment) f).getParentFragmentManager().getFragments();
        for (Fragment over : added.subList(added.indexOf(f) + 1, added.size())) {
            View o = over.getView();
            if (over.isVisible() && o.getParent() == v.getParent() && o.getLeft() <= v.getLeft() && o.getTop() <= v.getTop()
                    && o.getRight() >= v.getRight() && o.getBottom() >= v.getBottom()) return false;
        }
        return true;
    }

    private static View find(View v, int id) {
        return findShown(v, w -> w.getId() == id);
    }

    /** The first shown view, depth first, that matches. */
    private static View findShown(View v, java.util.function.Predicate<View> match) {
        if (!shown(v)) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (!shown(v)) return;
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
