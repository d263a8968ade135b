// Stand-in for the platform library's Spdt, which no registry serves: it hands out the
// implementation that the app registers for an interface (a META-INF/services file).
package com.unionyy.mobile.spdt;

import java.util.Iterator;
import java.util.ServiceLoader;

public final class Spdt {
  private Spdt() {}

  public static <T> T of(Class<T> type) {
    Iterator<T> found = ServiceLoader.load(type, type.getClassLoader()).iterator();
    if (!found.hasNext()) {
      throw new IllegalStateException("No implementation registered for " + type.getName());
    }
    return found.next();
  }
}
