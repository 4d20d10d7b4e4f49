/*
 * Two static helpers for lists of permission names: a mutable ArrayList copy of an array, and a
 * membership test by equals.
 */
package com.permissions.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers for permission names.
 */
public final class PermissionHelper {

  /**
   * Sized to the array so it never regrows; order and duplicates are kept.
   */
  public static ArrayList<String> asList(String[] permissions) {
    ArrayList<String> list = new ArrayList<>(permissions.length);
    Collections.addAll(list, permissions);
    return list;
  }

  public static boolean contains(List<String> permissions, String permission) {
    return permissions.contains(permission);
  }
}
