package com.facebook.react;

import android.content.Context;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;

/**
 * Loads React Native for the app with the new architecture on; React Native's build writes this
 * class for each app.
 */
public final class ReactNativeApplicationEntryPoint {
  private ReactNativeApplicationEntryPoint() {}

  public static void loadReactNative(Context context) {
    DefaultNewArchitectureEntryPoint.load();
  }
}
