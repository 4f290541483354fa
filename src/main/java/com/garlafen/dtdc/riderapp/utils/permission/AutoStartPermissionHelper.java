package com.garlafen.dtdc.riderapp.utils.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

/**
 * Opens the phone maker's "auto start" settings screen, where the rider lets the app restart its
 * background services (location tracking, sync) after it was closed. Only some makers have one.
 */
public class AutoStartPermissionHelper {

    private static AutoStartPermissionHelper instance;

    /**
     * The auto start settings screens of the makers that have one (Xiaomi, Oppo, Vivo, Huawei,
     * Honor, Asus, Letv, Samsung battery settings).
     */
    private static final ComponentName[] AUTO_START_SCREENS = {
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            new ComponentName("com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"),
            new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
    };

    private AutoStartPermissionHelper() {
    }

    public static synchronized AutoStartPermissionHelper getInstance() {
        if (instance == null) {
            instance = new AutoStartPermissionHelper();
        }
        return instance;
    }

    /**
     * Whether this phone has an auto start settings screen the app can open.
     */
    public boolean isAutoStartPermissionAvailable(Context context) {
        return findAutoStartIntent(context) != null;
    }

    /**
     * Opens the auto start settings screen; false when the phone has none or it can't be opened.
     */
    public boolean getAutoStartPermission(Context context) {
        Intent intent = findAutoStartIntent(context);
        if (intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    private Intent findAutoStartIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (ComponentName component : AUTO_START_SCREENS) {
            Intent intent = new Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                return intent;
            }
        }
        return null;
    }
}
