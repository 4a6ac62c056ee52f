// Stand-in for react-native-bootsplash's RNBootSplash: applies the boot theme to the activity; the
// splash stays until JS hides it.
package com.zoontek.rnbootsplash;

import android.app.Activity;

public final class RNBootSplash {

  private RNBootSplash() {}

  public static void init(Activity activity, int themeResId) {
    activity.setTheme(themeResId);
  }
}
