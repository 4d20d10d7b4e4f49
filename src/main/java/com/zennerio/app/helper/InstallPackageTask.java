package com.zennerio.app.helper;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.zennerio.app.base.Constant;

import java.util.List;

/**
 * Reads the installed packages into the given list and publishes it as
 * Constant.installPackageList.
 */
public class InstallPackageTask implements Runnable {

  private final Activity activity;
  private final List<PackageInfo> packages;

  public InstallPackageTask(Activity activity, List<PackageInfo> packages) {
    this.activity = activity;
    this.packages = packages;
  }

  @Override
  public void run() {
    // Appends to the list passed in. Entries already in it stay, and a second run adds every
    // package again.
    packages.addAll(activity.getPackageManager().getInstalledPackages(0));
    Constant.installPackageList = packages;
  }
}
