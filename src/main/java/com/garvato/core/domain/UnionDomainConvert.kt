package com.garvato.core.domain

/** The app's SpdtUnionDomainConvert: "platform-video.yy.com" becomes "platformtest-video.yy.com". */
class UnionDomainConvert : SpdtUnionDomainConvert {
  /**
   * Replaces every "platform-", not only the first; null gives "".
   */
  override fun getPlatformVideoTestYyCom(domain: String?): String =
      domain?.replace("platform-", "platformtest-") ?: ""
}
