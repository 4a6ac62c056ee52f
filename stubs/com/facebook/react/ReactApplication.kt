// Stand-in for React Native's ReactApplication: the app's hosts, as React Native reads them.
package com.facebook.react

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost
}
