/*
 * Checks and requests runtime permissions for a Conductor controller. A set counts as granted only
 * when it is non-empty, the controller is attached and every permission in it is granted. Request
 * methods do nothing if the set is already granted. They show a rationale dialog first when any
 * permission needs one, and request on dismiss. Notification and storage checks depend on the API
 * level.
 */
package app.util2;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialog.CloseDialog;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;

/**
 * Helper class that arranges checking permissions
 */

public class PermissionHelper {

    private final Controller controller;

    public PermissionHelper(Controller controller) {
        this.controller = controller;
    }

    /**
     * A null or empty array counts as not granted in arePermissionsGranted.
     */
    private boolean isNonEmpty(String[] requiredPermissions) {
        return requiredPermissions != null && requiredPermissions.length != 0;
    }

    /**
     * Returns false when detached, or as soon as any one permission is denied; for example, fine
     * location denied with coarse granted gives false.
     */
    private Boolean areAllGranted(String[] requiredPermissions) {
        if (controller.getActivity() != null) {
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(controller.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True if any one permission in the set needs a rationale; false when detached.
     */
    private boolean shouldShowRationale(String[] requiredPermissions) {
        if (controller.getActivity() != null) {
            for (String permission : requiredPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(controller.getActivity(), permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Boolean arePermissionsGranted(String[] permissions) {
        return isNonEmpty(permissions) && areAllGranted(permissions);
    }

    /**
     * Looks only at the first result. For a location request answered [GRANTED, DENIED] it returns
     * true, and an empty array from a cancelled request gives false.
     */
    public static Boolean isGranted(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs when the rationale dialog is dismissed, so the system prompt follows the explanation.
     */
    private void requestPermissionsNow(String[] permissions, int requestCode, DialogInterface dialog) {
        controller.requestPermissions(permissions, requestCode);
    }

    /**
     * The system request always ends in the controller's permission result callback under
     * requestCode.
     */
    private void requestPermissionsWithRationale(int requestCode, String[] permission) {
        if (!arePermissionsGranted(permission)) {
            if (shouldShowRationale(permission)) {
                showRationaleDialog(dialog -> requestPermissionsNow(permission, requestCode, dialog));
            } else {
                controller.requestPermissions(permission, requestCode);
            }
        }
    }

    private void showRationaleDialog(DialogInterface.OnDismissListener listener) {
        // When this controller is a child, the dialog goes on the parent's router instead of the
        // child's.
        Router manager = controller.getParentController() != null ? controller.getParentController().getRouter() : controller.getRouter();
        new CloseDialog(listener)
                .showDialog(manager, "rationaleDialog");
    }

    public void requestCamera(int requestCode) {
        requestPermissionsWithRationale(requestCode, new String[]{Manifest.permission.CAMERA});
    }

    public boolean hasCameraPermission() {
        return arePermissionsGranted(new String[]{Manifest.permission.CAMERA});
    }

    public boolean hasLocationPermission() {
        return arePermissionsGranted(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * Below API 33 notifications need no runtime permission, so this reports granted.
     */
    public boolean hasNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return arePermissionsGranted(new String[]{Manifest.permission.POST_NOTIFICATIONS});
        }
        return true;
    }

    /**
     * From API 29 this reports granted without checking READ_EXTERNAL_STORAGE.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return arePermissionsGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public void requestLocation(int requestCode) {
        requestPermissionsWithRationale(requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * A no-op below API 33, where there is nothing to request.
     */
    public void requestNotification(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionsWithRationale(requestCode, new String[]{Manifest.permission.POST_NOTIFICATIONS});
        }
    }

    /**
     * Requests on every API level, unlike hasStoragePermission, which returns early from API 29.
     */
    public void requestStorage(int requestCode) {
        requestPermissionsWithRationale(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

}
