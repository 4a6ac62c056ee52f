/*
 * Launches MainActivity and checks what it sets up: it passes no saved state on, it uses the
 * bootsplash theme, its root view runs component ca2 with Fabric on, and KeyEventModule is
 * registered. It checks that key events reach JS, read from the log where the
 * ReactApplicationContext stub writes device events. It checks that a configuration change sent to
 * the application is passed on to Expo's lifecycle dispatcher.
 */
package com.pelrolix.curso

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The main screen, its keys, and configuration changes. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  private val app = RuntimeEnvironment.getApplication() as MainApplication

  /**
   * Each device event sent to JS is logged under this tag, so the list gives the events JS would
   * receive, in order.
   */
  private fun jsEvents() = ShadowLog.getLogsForTag("ReactNativeJS").map { it.msg }

  @Test
  fun mainScreenRunsCa2OnTheBootThemeAndRestoresNoState() {
    // It starts non-null so that the assertNull below proves the callback ran and got null, not
    // that it never ran.
    var restoredState: Bundle? = Bundle()
    app.registerActivityLifecycleCallbacks(
        object : Application.ActivityLifecycleCallbacks {
          override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            restoredState = savedInstanceState
          }
          override fun onActivityStarted(activity: Activity) {}
          override fun onActivityResumed(activity: Activity) {}
          override fun onActivityPaused(activity: Activity) {}
          override fun onActivityStopped(activity: Activity) {}
          override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
          override fun onActivityDestroyed(activity: Activity) {}
        })
    val savedState = Bundle().apply { putString("screen", "lesson") }
    // onActivityCreated receives the Bundle that reached Activity.onCreate, so a null there,
    // despite this non-empty Bundle, means the activity passed null up the chain.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup(savedState).get()

    assertNull(restoredState)
    val attributes = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
    // windowBackground is resolved from the theme that RNBootSplash.init set on the activity.
    assertEquals(R.color.bootsplash_background, attributes.getResourceId(0, 0))
    attributes.recycle()
    val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
    assertEquals("ca2", rootView.text)
    // One line only: the delegate's onCreate ran once, and "on" comes from the fabricEnabled flag
    // handed to DefaultReactActivityDelegate.
    assertEquals(
        listOf("Running component \"ca2\", Fabric on"),
        ShadowLog.getLogsForTag("ReactActivityDelegate").map { it.msg })
    // The module exists only once the delegate's onCreate has started the host.
    assertTrue(app.reactHost.getNativeModule("KeyEventModule") != null)
  }

  @Test
  fun keysReachJs() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    // Exactly one onKeyUp event whose params carry KEYCODE_A shows that the activity handed the
    // key-up to KeyEventModule.onKeyUpEvent.
    assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)))
    assertEquals(1, jsEvents().size)
    assertTrue(jsEvents()[0].startsWith("Device event onKeyUp: "))
    assertTrue(jsEvents()[0].contains("keyCode=${KeyEvent.KEYCODE_A}"))

    // The arguments are downTime, eventTime, action, key code and a repeat count of 3.
    val repeated = KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3)
    // The call returns false, yet it still sends one onKeyMultiple event that carries repeatCount
    // 3.
    assertFalse(activity.onKeyMultiple(KeyEvent.KEYCODE_A, 3, repeated))
    assertEquals(2, jsEvents().size)
    assertTrue(jsEvents()[1].startsWith("Device event onKeyMultiple: "))
    assertTrue(jsEvents()[1].contains("repeatCount=3"))
  }

  @Test
  fun configurationChangesReachExpo() {
    // A copy of the current configuration, so orientation is the only field that differs.
    val newConfig = Configuration(app.resources.configuration)
    newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE
    app.onConfigurationChanged(newConfig)
    val expoCalls = ShadowLog.getLogsForTag("ApplicationLifecycle").map { it.msg }
    // last() skips the onApplicationCreate line that startup logged first; the message embeds
    // Configuration.toString of the configuration that reached the dispatcher.
    assertEquals("onConfigurationChanged: $newConfig", expoCalls.last())
  }
}
