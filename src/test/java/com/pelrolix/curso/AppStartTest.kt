/*
 * Checks the state that Robolectric's start of the application leaves behind: the right-to-left
 * preference stored as false, the new-architecture switch turned on, and exactly one Expo
 * lifecycle log line naming MainApplication.
 */
package com.pelrolix.curso

import android.content.Context
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.modules.i18nmanager.I18nUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** What MainApplication.onCreate leaves behind when Android creates the app. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

  /**
   * Robolectric builds a fresh application for each test, so its onCreate has already run when
   * this is read.
   */
  private val app = RuntimeEnvironment.getApplication()

  @Test
  fun rtlLayoutsAreNotAllowed() {
    // Same preferences file and key that I18nUtil.allowRTL writes to.
    val preferences = app.getSharedPreferences(I18nUtil.PREFERENCES_NAME, Context.MODE_PRIVATE)
    // The default of true makes a missing key fail the test, so only a stored false passes.
    assertFalse(preferences.getBoolean(I18nUtil.KEY_ALLOW_RTL, true))
  }

  @Test
  fun reactNativeIsLoadedWithTheNewArchitectureAndExpoIsTold() {
    // fabricEnabled starts false and only load() sets it, so true shows that load() ran.
    assertTrue(DefaultNewArchitectureEntryPoint.fabricEnabled)
    val expoCalls = ShadowLog.getLogsForTag("ApplicationLifecycle").map { it.msg }
    // A one-element list means onApplicationCreate was logged once and onConfigurationChanged not
    // at all.
    assertEquals(listOf("onApplicationCreate: ${MainApplication::class.java.name}"), expoCalls)
  }
}
