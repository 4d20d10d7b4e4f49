package com.zennerio.app.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks on "yyyy-MM-dd HH:mm:ss" strings.
 */
public class DateUtil {

  /** True once the device clock is past the given date; an unreadable date counts as not past. */
  public static boolean isExpiredDate(String date) {
    try {
      // The string is read in the device's time zone, so the same date expires at different
      // moments in different zones.
      Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
      return new Date().after(end);
    } catch (ParseException e) {
      return false;
    }
  }
}
