/*
 * Launches MainActivity, then reads the running Bugsnag client's configuration by reflection. It
 * checks the enabled error types, the breadcrumb types and the endpoints on localhost, then the
 * breadcrumbs that startup leaves. It ends by sending an uncaught exception to the default handler
 * and finding it saved in Bugsnag's error directory.
 */
package com.pelrolix.curso

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Client
import com.bugsnag.android.internal.ImmutableConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Bugsnag is started by MainApplication; one test, as Bugsnag keeps one client per JVM. */
@RunWith(RobolectricTestRunner::class)
class BugsnagTest {

  @Test
  fun bugsnagIsStartedWithTheAppsConfig() {
    // setup() drives the activity through create, start and resume, so its onCreate breadcrumb is
    // recorded before it is read below.
    Robolectric.buildActivity(MainActivity::class.java).setup()
    val getConfig = Client::class.java.getDeclaredMethod("getConfig").apply { isAccessible = true }
    val config = getConfig.invoke(Bugsnag.getClient()) as ImmutableConfig

    with(config.enabledErrorTypes) {
      assertTrue(anrs && ndkCrashes && unhandledExceptions)
      assertFalse(unhandledRejections)
    }
    // Every breadcrumb type except LOG, so log messages never become breadcrumbs; the last
    // breadcrumb assertion checks the same rule on the recorded trail.
    assertEquals(BreadcrumbType.values().toSet() - BreadcrumbType.LOG, config.enabledBreadcrumbTypes)
    assertEquals("http://localhost:39217/notify", config.endpoints.notify)
    assertEquals("http://localhost:39217/sessions", config.endpoints.sessions)

    val breadcrumbs = Bugsnag.getBreadcrumbs().map { it.type to it.message }
    assertTrue(breadcrumbs.contains(BreadcrumbType.STATE to "Bugsnag loaded"))
    assertTrue(breadcrumbs.any { it.second == "MainActivity#onCreate()" })
    assertFalse(breadcrumbs.any { it.first == BreadcrumbType.LOG })

    // An uncaught exception is written to Bugsnag's store before delivery is tried.
    Thread.getDefaultUncaughtExceptionHandler()!!
        .uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
    // The errors directory sits under the app's cacheDir; orEmpty turns a missing directory, where
    // listFiles gives null, into a failed assertion instead of an exception.
    val errors = File(RuntimeEnvironment.getApplication().cacheDir, "bugsnag/errors")
    assertTrue(errors.listFiles().orEmpty().any { it.readText().contains("crash") })
  }
}
