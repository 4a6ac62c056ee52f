package com.pelrolix.curso

import android.os.Bundle
import android.view.KeyEvent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.github.kevinejohn.keyevent.KeyEventModule
import com.zoontek.rnbootsplash.RNBootSplash
import expo.modules.ReactActivityDelegateWrapper

/**
 * Key-up events go to the KeyEvent module first; the module may be absent, so calls are null-safe.
 */
class MainActivity : ReactActivity() {

  /**
   * Encaminha os eventos de tecla ao módulo nativo `KeyEvent`, quando
   * ele estiver disponível.
   */
  override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
    KeyEventModule.getInstance()?.onKeyUpEvent(keyCode, event)
    super.onKeyUp(keyCode, event)
    // Key-up is always reported as handled, whatever super returned.
    return true
  }

  override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean {
    KeyEventModule.getInstance()?.onKeyMultipleEvent(keyCode, repeatCount, event)
    return super.onKeyMultiple(keyCode, repeatCount, event)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "ca2"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    // The Expo wrapper encloses the default delegate; Fabric follows
    // DefaultNewArchitectureEntryPoint.fabricEnabled.
    return ReactActivityDelegateWrapper(
          this,
          true,
          DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled
          ))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate, so the boot theme is applied before the React view is created.
    RNBootSplash.init(this, R.style.BootTheme) // ⬅️ initialize the splash screen
    // Passing null means saved instance state is never restored; the screen is rebuilt from
    // JavaScript.
    super.onCreate(null)
  }

}
