/*
 * Checks DomainManager's host lookups under Robolectric: hosts fall back to string resources,
 * updateSetting applies pushed hosts and keeps them across a reset of the in-memory fields, test
 * hosts follow the live ones, and logo URLs move onto the pushed logo host. Before each test the
 * DOMAIN_* fields are cleared by reflection, so nothing cached carries over between cases.
 */
package com.garvato.core.domain

import com.garvato.core.domain.DomainManager.KEY_DOWNHDLOGO_YY_COM
import com.garvato.core.domain.DomainManager.KEY_KF_YY_COM
import com.garvato.core.domain.DomainManager.KEY_PLATFORM_VIDEO_YY_COM
import com.garvato.core.domain.DomainManager.KEY_WEB_YY_COM
import com.garvato.core.domain.DomainManager.KEY_W_UNION_CHANNEL_YY_COM
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.sdkwrapper.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DomainManagerTest {
  /**
   * Must list the same hosts in the same order as hosts(), since the update test pairs them
   * position by position.
   */
  private val keys = with(DomainManager) {
    listOf(KEY_M_YY_COM, KEY_WEB_YY_COM, KEY_3Q_YY_COM, KEY_W_UNION_CHANNEL_YY_COM,
        KEY_PLATFORM_VIDEO_YY_COM, KEY_REPORTPLF_YY_COM, KEY_KF_YY_COM, KEY_KFAPP_YY_COM,
        KEY_DATAAQ_YY_COM, KEY_DOWNHDLOGO_YY_COM, KEY_ISODA_INFORECEIVER_YY_COM,
        KEY_BS2UL_YY_COM, KEY_BS2DL_YY_COM)
  }

  private fun hosts() = with(DomainManager) {
    listOf(mYYCom, webYYCom, get3gYyCom(), wUnionChannelYyCom, platformVideoYyCom, reportplfYyCom,
        kfYyCom, kfAppYyCom, dataAqYyCom, getDownhdLogoYyCom(), getIsodaInforeceiverYyCom(),
        bs2ulYYCom, bs2dlYYCom)
  }

  /** Sets every DOMAIN_* field back to null, as at a cold start of the app. */
  @Before
  fun coldStart() {
    // Set first because CommonPref reads its SharedPreferences through this context.
    BasicConfig.getInstance().appContext = RuntimeEnvironment.getApplication()
    // A null receiver in set() only works for static fields.
    DomainManager::class.java.declaredFields.filter { it.name.startsWith("DOMAIN_") }
        .forEach { it.isAccessible = true; it.set(null, null) }
  }

  @Test
  fun hostsDefaultToTheirStringResources() {
    val app = RuntimeEnvironment.getApplication()
    assertEquals(listOf(R.string.domain_m_yy_com, R.string.domain_web_yy_com,
        R.string.domain_3g_yy_com, R.string.domain_w_union_channel_yy_com,
        R.string.domain_platform_video_yy_com, R.string.domain_reportplf_yy_com,
        R.string.domain_kf_yy_com, R.string.domain_kfapp_yy_com, R.string.domain_dataaq_yy_com,
        R.string.domain_downhdlogo_yy_com, R.string.domain_isoda_inforeceiver_yy_com,
        R.string.domain_bs2ul_yy_com, R.string.domain_bs2dl_yy_com).map(app::getString), hosts())
  }

  @Test
  fun updateSettingAppliesAndStoresNonEmptyHostsOnly() {
    val pushed = keys.map { "$it.example.org" }
    DomainManager.updateSetting(keys.zip(pushed).toMap().toMutableMap())
    assertEquals(pushed, hosts())
    // Clearing the fields again means these hosts must come back from what updateSetting stored.
    coldStart()
    assertEquals(pushed, hosts())

    // An empty value and an unknown key must both be ignored, so every host stays as pushed.
    DomainManager.updateSetting(mutableMapOf(KEY_KF_YY_COM to "", "other" to "x.example.org"))
    assertEquals(pushed, hosts())
    coldStart()
    assertEquals(pushed, hosts())
  }

  @Test
  fun testHostsFollowTheLiveHost() {
    // A lambda, so the hosts are read again after the update.
    val testHosts = { with(DomainManager) {
      listOf(webTestYYCom, wUnionChannelTestYyCom, platformVideoTestYyCom) } }
    assertEquals(listOf("webtest.yy.com", "wtest-union-channel.yy.com",
        "platformtest-video.yy.com"), testHosts())
    DomainManager.updateSetting(mutableMapOf(KEY_WEB_YY_COM to "web.example.org",
        KEY_W_UNION_CHANNEL_YY_COM to "w-a.example.org",
        KEY_PLATFORM_VIDEO_YY_COM to "platform-b.example.org"))
    // Each live host gets its test marker, e.g. "platform-b.example.org" becomes
    // "platformtest-b.example.org".
    assertEquals(listOf("webtest.example.org", "wtest-a.example.org",
        "platformtest-b.example.org"), testHosts())
  }

  @Test
  fun logoUrlMovesOntoThePushedLogoHost() {
    val url = "http://downhdlogo.yy.com/a.png"
    // With no logo host pushed, the URL comes back unchanged.
    assertEquals(url, DomainManager.replaceDownhdLogoYyComDomain(url))
    DomainManager.updateSetting(mutableMapOf(KEY_DOWNHDLOGO_YY_COM to "logo.example.org"))
    assertEquals("http://logo.example.org/a.png", DomainManager.replaceDownhdLogoYyComDomain(url))
    // Only URLs on the logo host are rewritten.
    assertEquals("http://kf.yy.com/a.png",
        DomainManager.replaceDownhdLogoYyComDomain("http://kf.yy.com/a.png"))
  }
}
