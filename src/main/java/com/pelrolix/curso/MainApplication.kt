/*
 * Sets up the application process. A React Native host is built that uses the autolinked packages
 * plus SttBeepSuppressorPackage, with developer support off and the new architecture and Hermes
 * on. onCreate turns off right-to-left layout, loads two native libraries, then configures and
 * starts Bugsnag, and only after that loads React Native and notifies Expo's lifecycle dispatcher.
 * reactHost calls createReactHost with reactNativeHost on every read.
 */
package com.pelrolix.curso

import android.app.Application
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.modules.i18nmanager.I18nUtil
import com.getkeepsafe.relinker.ReLinker
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      ReactNativeHostWrapper(
          this,
          object : DefaultReactNativeHost(this) {
            override fun getPackages(): MutableList<ReactPackage> {
              // The autolinked list is extended in place, so the native module becomes visible to
              // JavaScript as well.
              val packages = PackageList(this).packages
              // Registra o módulo nativo SttBeepSuppressor.
              packages.add(SttBeepSuppressorPackage())
              return packages
            }

            override fun getJSMainModuleName(): String = "index"

            override fun getUseDeveloperSupport(): Boolean = false

            override val isNewArchEnabled: Boolean = true
            override val isHermesEnabled: Boolean = true
          })

  override val reactHost: ReactHost
    get() = ReactNativeHostWrapper.createReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()

    I18nUtil.instance.allowRTL(this, false)

    // Both libraries are loaded ahead of Bugsnag.start, which enables NDK crash and ANR reporting
    // below.
    ReLinker.loadLibrary(this, "bugsnag-ndk")
    ReLinker.loadLibrary(this, "bugsnag-plugin-android-anr")

    val config = Configuration.load(this)
    config.enabledErrorTypes.anrs = true
    config.enabledErrorTypes.ndkCrashes = true
    config.enabledErrorTypes.unhandledExceptions = true
    // Unhandled promise rejections are not reported as errors.
    config.enabledErrorTypes.unhandledRejections = false

    // This set replaces the default breadcrumb types, so any type not listed is not recorded.
    config.enabledBreadcrumbTypes =
      hashSetOf(
        BreadcrumbType.NAVIGATION,
        BreadcrumbType.REQUEST,
        BreadcrumbType.ERROR,
        BreadcrumbType.STATE,
        BreadcrumbType.USER,
        BreadcrumbType.MANUAL,
        BreadcrumbType.PROCESS
      )

    Bugsnag.start(this, config)

    // Bugsnag is already running here, so unhandled exceptions raised while React Native loads are
    // reported.
    ReactNativeApplicationEntryPoint.loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
    super.onConfigurationChanged(newConfig)
    // Expo modules receive the same configuration change after the platform handles it.
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }

}
