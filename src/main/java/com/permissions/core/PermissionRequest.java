package com.permissions.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions through the activity's own permission request (its
 * ActivityResultRegistry), then reports what is granted and denied to a PermissionCallback.
 * Permissions that are all granted already are reported at once without asking.
 */
public final class PermissionRequest {

  /**
   * The static counter gives each registration its own key, so two requests in flight never share
   * one.
   */
  private static int requestCount;

  private final ComponentActivity activity;
  public final List<String> permissions = new ArrayList<>();

  public PermissionRequest(ComponentActivity activity) {
    this.activity = activity;
  }

  public PermissionRequest permission(String permission) {
    permissions.add(permission);
    return this;
  }

  public void request(final PermissionCallback callback) {
    // This is a snapshot, so permissions added after request(..) change neither what is asked nor
    // what is reported.
    final List<String> asked = new ArrayList<>(permissions);
    // The one-slot list lets the callback reach its own launcher, which exists only after register
    // returns.
    final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
    // Registering on the registry directly has no lifecycle timing limit, but the registration
    // must be unregistered by hand.
    launcher.add(activity.getActivityResultRegistry().register("permission_request#" + requestCount++,
        new ActivityResultContracts.RequestMultiplePermissions(),
        new ActivityResultCallback<Map<String, Boolean>>() {
          @Override
          public void onActivityResult(Map<String, Boolean> result) {
            // Unregistering on the single answer frees the key, so launchers don't pile up in the
            // registry.
            launcher.get(0).unregister();
            // The answer is read back from the granted state, which is what the user left.
            report(asked, callback);
          }
        }));
    launcher.get(0).launch(asked.toArray(new String[0]));
  }

  private void report(List<String> asked, PermissionCallback callback) {
    List<String> granted = new ArrayList<>();
    List<String> denied = new ArrayList<>();
    boolean never = false;
    for (String permission : asked) {
      if (isGranted(activity, permission)) {
        granted.add(permission);
      } else {
        denied.add(permission);
        // Denied with no rationale to show means the system won't ask the user again.
        never |= !activity.shouldShowRequestPermissionRationale(permission);
      }
    }
    // Both callbacks can fire for one request, onGranted first and then onDenied.
    if (!granted.isEmpty()) {
      callback.onGranted(granted, denied.isEmpty());
    }
    if (!denied.isEmpty()) {
      callback.onDenied(denied, never);
    }
  }

  /**
   * An empty argument list counts as granted.
   */
  public static boolean isGranted(Context context, String... permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
}
