// Stand-in for XXPermissions (com.hjq.permissions): asks Android's runtime-permission API; the two special permissions are only granted in system settings.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        activity = (FragmentActivity) context;
    }

    public static XXPermissions with(Context context) { return new XXPermissions(context); }
    public static XXPermissions with(Fragment fragment) { return new XXPermissions(fragment.requireActivity()); }

    public XXPermissions permission(String... names) { permissions.addAll(Arrays.asList(names)); return this; }
    public XXPermissions permission(String[]... groups) { for (String[] g : groups) permissions.addAll(Arrays.asList(g)); return this; }

    /** Asks for the runtime permissions not yet granted, then reports: onGranted with those granted, onDenied with the rest. */
    public void request(OnPermissionCallback callback) {
        // There is no check that the requested permissions are declared in the manifest, which
        // XXPermissions makes in debug builds.
        List<String> ask = new ArrayList<>();
        // Special permissions are never requested here, so they reach report as denied unless
        // already granted, whereas XXPermissions itself opens their settings page during request
        // and checks them again on return.
        for (String p : permissions) if (!special(p) && !isGranted(activity, p)) ask.add(p);
        if (ask.isEmpty()) { report(activity, permissions, callback); return; }
        PermissionFragment f = new PermissionFragment();
        f.ask = ask; f.all = permissions; f.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... names) {
        for (String p : names) {
            boolean granted;
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p) && Build.VERSION.SDK_INT >= 30) granted = allFilesAccess(context);
            else if (Permission.REQUEST_INSTALL_PACKAGES.equals(p) && Build.VERSION.SDK_INT >= 26) granted = context.getPackageManager().canRequestPackageInstalls();
            else granted = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }
        return true;
    }

    /** What Environment.isExternalStorageManager() reads: the app-op, else the permission. */
    private static boolean allFilesAccess(Context context) {
        int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_DEFAULT
                ? ContextCompat.checkSelfPermission(context, Permission.MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                : mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Opens the settings screen where the given permissions are granted. */
    public static void startPermissionActivity(Context context, List<String> names) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        Intent i;
        if (names.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= 30) i = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
        else if (names.contains(Permission.REQUEST_INSTALL_PACKAGES) && Build.VERSION.SDK_INT >= 26) i = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, pkg);
        else i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void startPermissionActivity(Context context, String... names) { startPermissionActivity(context, Arrays.asList(names)); }
    public static void startPermissionActivity(Fragment fragment, List<String> names) { startPermissionActivity(fragment.requireContext(), names); }

    private static boolean special(String p) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(p) || Permission.REQUEST_INSTALL_PACKAGES.equals(p);
    }

    static void report(Activity activity, List<String> all, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : all) (isGranted(activity, p) ? granted : denied).add(p);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (denied.isEmpty()) return;
        boolean never = false;
        for (String p : denied) never |= special(p) || !activity.shouldShowRequestPermissionRationale(p);
        callback.onDenied(denied, never);
    }

    /** Headless fragment that receives the system's answer to one request. */
    public static class PermissionFragment extends Fragment {
        List<String> ask, all;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (callback == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(ask.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(requireActivity(), all, callback);
        }
    }
}
