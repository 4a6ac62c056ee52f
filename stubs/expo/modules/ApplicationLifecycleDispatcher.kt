// Stand-in for Expo's ApplicationLifecycleDispatcher: tells Expo modules of the application's
// lifecycle. No Expo module is in this app, so each call is only logged.
package expo.modules

import android.app.Application
import android.content.res.Configuration
import android.util.Log

object ApplicationLifecycleDispatcher {
  private const val TAG = "ApplicationLifecycle"

  @JvmStatic
  fun onApplicationCreate(application: Application) {
    Log.i(TAG, "onApplicationCreate: ${application.javaClass.name}")
  }

  @JvmStatic
  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    Log.i(TAG, "onConfigurationChanged: $newConfig")
  }
}
