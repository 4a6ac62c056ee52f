// Stand-in for React Native's DefaultNewArchitectureEntryPoint: the switch for the new architecture,
// off until load() turns it on.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {

  @JvmStatic
  var fabricEnabled: Boolean = false
    private set

  @JvmStatic
  fun load() {
    fabricEnabled = true
  }
}
