// Stand-in for React Native's ReactApplicationContext: the app's Context for native modules. With
// no JS engine here, a device event handed to JS is written to the log.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

public class ReactApplicationContext extends ContextWrapper {

  private static final String TAG = "ReactNativeJS";

  public ReactApplicationContext(Context context) {
    super(context);
  }

  public void emitDeviceEvent(String eventName, Object data) {
    Log.i(TAG, "Device event " + eventName + ": " + data);
  }
}
