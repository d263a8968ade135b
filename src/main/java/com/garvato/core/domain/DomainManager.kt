/*
 * Resolves a fixed set of host names on demand and lets a settings map override them at runtime.
 * Each host has a preference key and a nullable cached field: a getter fills an empty field from
 * the stored preference, falling back to a bundled string resource, then keeps serving that cached
 * value. updateSetting writes non-empty map values both to the cached field and to the
 * preferences, so later reads and later launches see them. A few test-host getters derive their
 * value from a cached host by text replacement, and one passes it through the converter.
 */
package com.garvato.core.domain

import android.text.TextUtils
import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.sdkwrapper.R
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref

object DomainManager {
  const val KEY_M_YY_COM = "key_m_yy_com"
  const val KEY_3Q_YY_COM = "key_3q_yy_com"
  const val KEY_WEB_YY_COM = "key_web_yy_com"
  const val KEY_W_UNION_CHANNEL_YY_COM = "key_w_union_channel_yy_com"
  const val KEY_PLATFORM_VIDEO_YY_COM = "key_platform_video_yy_com"
  const val KEY_REPORTPLF_YY_COM = "key_reportplf_yy_com"
  const val KEY_KF_YY_COM = "key_kf_yy_com"
  const val KEY_KFAPP_YY_COM = "key_kfapp_yy_com"
  const val KEY_DATAAQ_YY_COM = "key_dataaq_yy_com"
  const val KEY_DOWNHDLOGO_YY_COM = "key_downhdlogo_yy_com"
  /**
   * Unlike the other keys, this one begins with a capital K. Values are stored under this exact
   * string, so changing its case would lose any value already saved.
   */
  const val KEY_ISODA_INFORECEIVER_YY_COM = "Key_isoda_inforeceiver_yy_com"
  const val KEY_BS2UL_YY_COM = "key_bs2ul_yy_com"
  const val KEY_BS2DL_YY_COM = "key_bs2dl_yy_com"
  /**
   * A null field means "not loaded yet", so the next getter call reads it from preferences.
   * Because these fields are public vars, setting one back to null forces a reload.
   */
  var DOMAIN_WEB_YY_COM: String? = null
  var DOMAIN_3Q_YY_COM: String? = null
  var DOMAIN_M_YY_COM: String? = null
  var DOMAIN_W_UNION_CHANNEL_YY_COM: String? = null
  var DOMAIN_PLATFORM_VIDEO_YY_COM: String? = null
  var DOMAIN_REPORTPLF_YY_COM: String? = null
  var DOMAIN_KF_YY_COM: String? = null
  var DOMAIN_KFAPP_YY_COM: String? = null
  var DOMAIN_DATAAQ_YY_COM: String? = null
  var DOMAIN_DOWNHDLOGO_YY_COM: String? = null
  var DOMAIN_ISODA_INFORECEIVER_YY_COM: String? = null
  var DOMAIN_BS2UL_YY_COM: String? = null
  var DOMAIN_BS2DL_YY_COM: String? = null
  /**
   * Obtained once, when the object is first initialized, and used only by platformVideoTestYyCom.
   */
  private val converter: SpdtUnionDomainConvert = Spdt.of(SpdtUnionDomainConvert::class.java)
  /**
   * Keys that are missing or map to an empty string leave both the field and the stored preference
   * untouched, so a map cannot clear a host. For example, {key_m_yy_com="a", key_kf_yy_com=""}
   * updates and persists only the m host. Keys outside the known set are ignored.
   */
  @JvmStatic
  fun updateSetting(map: MutableMap<String, String>) {
    MLog.info("DomainManager", "updateSetting $map")
    if (checkUpdate(map, KEY_M_YY_COM)) {
      DOMAIN_M_YY_COM = map[KEY_M_YY_COM]
    }
    if (checkUpdate(map, KEY_3Q_YY_COM)) {
      DOMAIN_3Q_YY_COM = map[KEY_3Q_YY_COM]
    }
    if (checkUpdate(map, KEY_WEB_YY_COM)) {
      DOMAIN_WEB_YY_COM = map[KEY_WEB_YY_COM]
    }
    if (checkUpdate(map, KEY_W_UNION_CHANNEL_YY_COM)) {
      DOMAIN_W_UNION_CHANNEL_YY_COM = map[KEY_W_UNION_CHANNEL_YY_COM]
    }
    if (checkUpdate(map, KEY_PLATFORM_VIDEO_YY_COM)) {
      DOMAIN_PLATFORM_VIDEO_YY_COM = map[KEY_PLATFORM_VIDEO_YY_COM]
    }
    if (checkUpdate(map, KEY_REPORTPLF_YY_COM)) {
      DOMAIN_REPORTPLF_YY_COM = map[KEY_REPORTPLF_YY_COM]
    }
    if (checkUpdate(map, KEY_KF_YY_COM)) {
      DOMAIN_KF_YY_COM = map[KEY_KF_YY_COM]
    }
    if (checkUpdate(map, KEY_KFAPP_YY_COM)) {
      DOMAIN_KFAPP_YY_COM = map[KEY_KFAPP_YY_COM]
    }
    if (checkUpdate(map, KEY_DATAAQ_YY_COM)) {
      DOMAIN_DATAAQ_YY_COM = map[KEY_DATAAQ_YY_COM]
    }
    if (checkUpdate(map, KEY_DOWNHDLOGO_YY_COM)) {
      DOMAIN_DOWNHDLOGO_YY_COM = map[KEY_DOWNHDLOGO_YY_COM]
    }
    if (checkUpdate(map, KEY_ISODA_INFORECEIVER_YY_COM)) {
      DOMAIN_ISODA_INFORECEIVER_YY_COM = map[KEY_ISODA_INFORECEIVER_YY_COM]
    }
    if (checkUpdate(map, KEY_BS2UL_YY_COM)) {
      DOMAIN_BS2UL_YY_COM = map[KEY_BS2UL_YY_COM]
    }
    if (checkUpdate(map, KEY_BS2DL_YY_COM)) {
      DOMAIN_BS2DL_YY_COM = map[KEY_BS2DL_YY_COM]
    }
  }

  // Persists a non-empty value for spKey and reports whether it was present.
  private fun checkUpdate(map: MutableMap<String, String>, spKey: String): Boolean {
    // TextUtils.isEmpty treats null as empty as well. The value is persisted before true is
    // returned, so even a fresh process whose field is still null will load the new host.
    return if (map.containsKey(spKey) && !TextUtils.isEmpty(map[spKey])) {
      CommonPref.instance().putString(spKey, map[spKey])
      true
    } else {
      false
    }
  }

  @JvmStatic
  val mYYCom: String
    get() {
      // A stored preference wins over the resource default, so the resource is used only when
      // nothing has been saved under the key. The field is read again after assignment, and the
      // elvis operator yields "" only if it is still null.
      if (DOMAIN_M_YY_COM == null) {
        DOMAIN_M_YY_COM = CommonPref.instance().getString(KEY_M_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_m_yy_com))
      }
      return DOMAIN_M_YY_COM ?: ""
    }
  @JvmStatic
  val webYYCom: String
    get() {
      if (DOMAIN_WEB_YY_COM == null) {
        DOMAIN_WEB_YY_COM = CommonPref.instance().getString(KEY_WEB_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_web_yy_com))
      }
      return DOMAIN_WEB_YY_COM ?: ""
    }
  @JvmStatic
  val webTestYYCom: String
    get() = webYYCom.replace("web", "webtest")
  @JvmStatic
  fun get3gYyCom(): String {
    if (DOMAIN_3Q_YY_COM == null) {
      DOMAIN_3Q_YY_COM = CommonPref.instance().getString(KEY_3Q_YY_COM, BasicConfig.getInstance().appContext.getString(R.string.domain_3g_yy_com))
    }
    return DOMAIN_3Q_YY_COM ?: ""
  }
  @JvmStatic
  val wUnionChannelYyCom: String
    get() {
      if (DOMAIN_W_UNION_CHANNEL_YY_COM == null) {
        DOMAIN_W_UNION_CHANNEL_YY_COM = CommonPref.instance().getString(KEY_W_UNION_CHANNEL_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_w_union_channel_yy_com))
      }
      return DOMAIN_W_UNION_CHANNEL_YY_COM ?: ""
    }
  @JvmStatic
  val wUnionChannelTestYyCom: String
    get() {
      // This getter shares the same field and key as wUnionChannelYyCom, so loading through either
      // one also serves the other.
      if (DOMAIN_W_UNION_CHANNEL_YY_COM == null) {
        DOMAIN_W_UNION_CHANNEL_YY_COM = CommonPref.instance().getString(KEY_W_UNION_CHANNEL_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_w_union_channel_yy_com))
      }
      // Every "w-" becomes "wtest-": "w-x.com" gives "wtest-x.com". The cached base value itself
      // is not changed.
      return DOMAIN_W_UNION_CHANNEL_YY_COM?.replace("w-", "wtest-") ?: ""
    }
  @JvmStatic
  val platformVideoYyCom: String
    get() {
      if (DOMAIN_PLATFORM_VIDEO_YY_COM == null) {
        DOMAIN_PLATFORM_VIDEO_YY_COM = CommonPref.instance().getString(KEY_PLATFORM_VIDEO_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_platform_video_yy_com))
      }
      return DOMAIN_PLATFORM_VIDEO_YY_COM ?: ""
    }
  @JvmStatic
  val platformVideoTestYyCom: String
    get() {
      if (DOMAIN_PLATFORM_VIDEO_YY_COM == null) {
        DOMAIN_PLATFORM_VIDEO_YY_COM = CommonPref.instance().getString(KEY_PLATFORM_VIDEO_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_platform_video_yy_com))
      }
      // Unlike the other getters, the field is passed on as-is, possibly null, and the converter's
      // result is returned without an empty-string fallback.
      return converter.getPlatformVideoTestYyCom(DOMAIN_PLATFORM_VIDEO_YY_COM)
    }
  @JvmStatic
  val reportplfYyCom: String
    get() {
      if (DOMAIN_REPORTPLF_YY_COM == null) {
        DOMAIN_REPORTPLF_YY_COM = CommonPref.instance().getString(KEY_REPORTPLF_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_reportplf_yy_com))
      }
      return DOMAIN_REPORTPLF_YY_COM ?: ""
    }
  @JvmStatic
  val kfYyCom: String
    get() {
      if (DOMAIN_KF_YY_COM == null) {
        DOMAIN_KF_YY_COM = CommonPref.instance().getString(KEY_KF_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_kf_yy_com))
      }
      return DOMAIN_KF_YY_COM ?: ""
    }
  @JvmStatic
  val kfAppYyCom: String
    get() {
      if (DOMAIN_KFAPP_YY_COM == null) {
        DOMAIN_KFAPP_YY_COM = CommonPref.instance().getString(KEY_KFAPP_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_kfapp_yy_com))
      }
      return DOMAIN_KFAPP_YY_COM ?: ""
    }
  @JvmStatic
  val dataAqYyCom: String
    get() {
      if (DOMAIN_DATAAQ_YY_COM == null) {
        DOMAIN_DATAAQ_YY_COM = CommonPref.instance().getString(KEY_DATAAQ_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_dataaq_yy_com))
      }
      return DOMAIN_DATAAQ_YY_COM ?: ""
    }
  @JvmStatic
  fun getDownhdLogoYyCom(): String {
    if (DOMAIN_DOWNHDLOGO_YY_COM == null) {
      DOMAIN_DOWNHDLOGO_YY_COM = CommonPref.instance().getString(KEY_DOWNHDLOGO_YY_COM,
          BasicConfig.getInstance().appContext.getString(R.string.domain_downhdlogo_yy_com))
    }
    return DOMAIN_DOWNHDLOGO_YY_COM ?: ""
  }
  @JvmStatic
  fun getIsodaInforeceiverYyCom(): String {
    if (DOMAIN_ISODA_INFORECEIVER_YY_COM == null) {
      DOMAIN_ISODA_INFORECEIVER_YY_COM = CommonPref.instance().getString(KEY_ISODA_INFORECEIVER_YY_COM,
          BasicConfig.getInstance().appContext.getString(R.string.domain_isoda_inforeceiver_yy_com))
    }
    return DOMAIN_ISODA_INFORECEIVER_YY_COM ?: ""
  }
  @JvmStatic
  val bs2ulYYCom: String
    get() {
      if (DOMAIN_BS2UL_YY_COM == null) {
        DOMAIN_BS2UL_YY_COM = CommonPref.instance().getString(KEY_BS2UL_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_bs2ul_yy_com))
      }
      return DOMAIN_BS2UL_YY_COM ?: ""
    }
  @JvmStatic
  val bs2dlYYCom: String
    get() {
      if (DOMAIN_BS2DL_YY_COM == null) {
        DOMAIN_BS2DL_YY_COM = CommonPref.instance().getString(KEY_BS2DL_YY_COM,
            BasicConfig.getInstance().appContext.getString(R.string.domain_bs2dl_yy_com))
      }
      return DOMAIN_BS2DL_YY_COM ?: ""
    }

  @JvmStatic
  fun replaceDownhdLogoYyComDomain(originUrl: String): String {
    // Every literal occurrence of the host in originUrl is swapped for the currently configured
    // value. The URL comes back unchanged if the host is absent or the configured value equals the
    // literal, and an empty configured value would remove the host text entirely.
    return originUrl.replace("downhdlogo.yy.com", getDownhdLogoYyCom())
  }
}
