// Stand-in for React Native's I18nUtil: the app's right-to-left setting, kept in its shared
// preferences.
package com.facebook.react.modules.i18nmanager

import android.content.Context

class I18nUtil private constructor() {

  fun allowRTL(context: Context, allowRTL: Boolean) {
    context
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        .edit()
        .putBoolean(KEY_ALLOW_RTL, allowRTL)
        .apply()
  }

  companion object {
    const val PREFERENCES_NAME = "com.facebook.react.modules.i18nmanager.I18nUtil"
    const val KEY_ALLOW_RTL = "allowRTL"

    @JvmStatic val instance = I18nUtil()
  }
}
