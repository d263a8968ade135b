package com.garvato.core.domain

import com.yy.mobile.config.BasicConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Does the app's part: hands BasicConfig the application, pushes the key=value pairs of -Dhosts
 * (comma-separated) and prints every host and the -Durl after the logo host is applied.
 */
@RunWith(RobolectricTestRunner::class)
class DomainManagerExample {
  @Test
  fun run() {
    // CommonPref reaches SharedPreferences through this context, so it must be set before
    // updateSetting.
    BasicConfig.getInstance().appContext = RuntimeEnvironment.getApplication()
    // Entries without '=' are dropped, so an empty -Dhosts pushes nothing; only the first '='
    // splits, so "a=b=c" maps a to "b=c".
    DomainManager.updateSetting(System.getProperty("hosts", "").split(',').filter { '=' in it }
        .associate { it.substringBefore('=') to it.substringAfter('=') }.toMutableMap())
    with(DomainManager) {
      mapOf("m" to mYYCom, "web" to webYYCom, "3g" to get3gYyCom(),
          "w-union-channel" to wUnionChannelYyCom, "platform-video" to platformVideoYyCom,
          "reportplf" to reportplfYyCom, "kf" to kfYyCom, "kfapp" to kfAppYyCom,
          "dataaq" to dataAqYyCom, "downhdlogo" to getDownhdLogoYyCom(),
          "isoda-inforeceiver" to getIsodaInforeceiverYyCom(), "bs2ul" to bs2ulYYCom,
          "bs2dl" to bs2dlYYCom, "web test" to webTestYYCom,
          "w-union-channel test" to wUnionChannelTestYyCom,
          "platform-video test" to platformVideoTestYyCom,
          "url" to replaceDownhdLogoYyComDomain(System.getProperty("url", "")))
    }.forEach { (name, host) -> println("$name: $host") }
  }
}
