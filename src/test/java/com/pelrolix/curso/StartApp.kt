package com.pelrolix.curso

import android.view.ViewGroup
import android.widget.TextView
import com.bugsnag.android.Bugsnag
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app as a phone does (`mvn -B -q test -Dtest=StartApp`): Android creates
 * MainApplication, then launches MainActivity; prints what the screen shows and the run's log.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
  @Test
  fun start() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val attributes = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
    val background = activity.resources.getResourceName(attributes.getResourceId(0, 0))
    attributes.recycle()
    val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
    ShadowLog.getLogs().forEach { println("${it.tag}: ${it.msg}" + (it.throwable?.let { e -> " ($e)" } ?: "")) }
    println("Screen: ${activity.javaClass.name}")
    println("Window background: $background")
    println("Bugsnag breadcrumbs: " + Bugsnag.getBreadcrumbs().map { "${it.type} ${it.message}" })
    println("Content view: ${content.javaClass.simpleName} running \"${content.text}\"")
  }
}
