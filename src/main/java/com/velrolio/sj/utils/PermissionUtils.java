/*
 * Checks runtime permissions and, when any is missing, attaches a headless child fragment to the
 * caller's fragment to ask for them. The result goes to a Callback. A refusal then sends the user
 * to the app's details settings, with the same request code, through the parent fragment.
 */
package com.velrolio.sj.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for runtime permissions on behalf of a fragment. When the user refuses, the app's settings
 * open for the request code, and the fragment checks again in onActivityResult.
 */
public class PermissionUtils {

    /**
     * This code comes back both from the permission request and from the settings screen, through
     * the parent fragment's onActivityResult.
     */
    public static final int LOCATION_REQUEST_CODE = 9001;
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Does nothing on either outcome; override what is needed. */
    public static class Callback {
        public void onGranted() {
        }

        public void onDenied() {
        }
    }

    /**
     * Adds nothing to Callback. Both outcomes stay no-ops until overridden.
     */
    public static class SimpleCallback extends Callback {
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(Fragment fragment, int requestCode, String[] permissions, Callback callback) {
        // When everything is already granted, onGranted runs synchronously and no Request fragment
        // is added.
        if (hasPermission(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        Request request = new Request();
        request.requestCode = requestCode;
        request.permissions = permissions;
        request.callback = callback;
        // The Request is added without a tag. Its fields are set directly, before the transaction,
        // because onCreate reads them.
        fragment.getChildFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss();
    }

    /** Invisible child fragment that receives the permission result. */
    public static class Request extends Fragment {
        int requestCode;
        String[] permissions;
        Callback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Asking here means the request starts as soon as the transaction adds the fragment.
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] grantResults) {
            // The fragment removes itself first. Then it checks the real permission state rather
            // than grantResults, so the grant counts only when every permission in the array is
            // held.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (hasPermission(requireContext(), permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
                // Started on the parent fragment so that fragment's onActivityResult receives
                // requestCode when the user returns from settings.
                requireParentFragment().startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().getPackageName(), null)), requestCode);
            }
        }
    }
}
