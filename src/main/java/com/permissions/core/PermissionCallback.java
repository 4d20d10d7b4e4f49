package com.permissions.core;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Answer to a PermissionRequest.
 */
public interface PermissionCallback {

  /** Some or all were granted; all is true when every asked permission is granted. */
  void onGranted(@NonNull List<String> permissions, boolean all);

  /** Some were denied; never is true when one of them is denied for good ("don't ask again"). */
  void onDenied(@NonNull List<String> permissions, boolean never);
}
