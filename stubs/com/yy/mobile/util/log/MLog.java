// Stand-in for the platform library's MLog, which no registry serves: it writes to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

public final class MLog {
  private MLog() {}

  public static void info(String tag, String message) {
    Log.i(tag, message);
  }
}
