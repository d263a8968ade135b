// Stand-in for the platform library's BasicConfig, which no registry serves: it holds the
// application Context that the app hands over at start.
package com.yy.mobile.config;

import android.content.Context;

public final class BasicConfig {
  private static final BasicConfig INSTANCE = new BasicConfig();
  private Context appContext;

  public static BasicConfig getInstance() {
    return INSTANCE;
  }

  public Context getAppContext() {
    return appContext;
  }

  public void setAppContext(Context context) {
    appContext = context;
  }
}
