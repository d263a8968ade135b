package com.garvato.core.domain

/** Derives test hosts from live ones; the app's implementation is registered for Spdt. */
interface SpdtUnionDomainConvert {
  /**
   * Accepts null; the app's implementation then returns an empty string.
   */
  fun getPlatformVideoTestYyCom(domain: String?): String
}
