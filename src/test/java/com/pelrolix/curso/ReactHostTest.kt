/*
 * Checks the ReactNativeHost that MainApplication exposes: its package classes in order, its JS
 * entry module, developer support off, the new architecture and Hermes on, and a reactHost that
 * returns the same object on each read. It also checks that the SttBeepSuppressor module becomes
 * reachable by name only after an activity has started the host.
 */
package com.pelrolix.curso

import com.facebook.react.defaults.DefaultReactNativeHost
import com.github.kevinejohn.keyevent.KeyEventPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MainApplication's React Native host, and the module registry JS reads. */
@RunWith(RobolectricTestRunner::class)
class ReactHostTest {

  private val app = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun hostGivesTheAppsSettings() {
    val host = app.reactNativeHost as DefaultReactNativeHost
    // KeyEventPackage, which PackageList supplies, must come before the app's own package.
    assertEquals(
        listOf(KeyEventPackage::class.java, SttBeepSuppressorPackage::class.java),
        host.packages.map { it.javaClass })
    assertEquals("index", host.jsMainModuleName)
    assertFalse(host.useDeveloperSupport)
    assertTrue(host.isNewArchEnabled && host.isHermesEnabled)
    // Two reads must return the same ReactHost, not build a new one each time.
    assertSame(app.reactHost, app.reactHost)
  }

  @Test
  fun jsFindsSttBeepSuppressorOnceTheHostStarts() {
    // Before start() the ReactHost stub has no module map, so any name gives null.
    assertNull(app.reactHost.getNativeModule("SttBeepSuppressor"))
    // Creating the activity runs the delegate's onCreate, which starts the host and builds every
    // package's modules.
    Robolectric.buildActivity(MainActivity::class.java).setup()
    assertTrue(app.reactHost.getNativeModule("SttBeepSuppressor") is SttBeepSuppressor)
  }
}
