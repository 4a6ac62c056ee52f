// Stand-in for React Native's ReactHost. No JS engine runs here: starting the host creates the
// React context and every package's native modules, kept by name as JS's NativeModules sees them.
package com.facebook.react;

import android.content.Context;
import android.util.Log;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.HashMap;
import java.util.Map;

public class ReactHost {

  private static final String TAG = "ReactHost";

  private final Context mContext;
  private final ReactNativeHost mReactNativeHost;
  private Map<String, NativeModule> mNativeModules;

  public ReactHost(Context context, ReactNativeHost reactNativeHost) {
    mContext = context;
    mReactNativeHost = reactNativeHost;
  }

  public synchronized void start() {
    if (mNativeModules != null) {
      return;
    }
    ReactApplicationContext reactContext = new ReactApplicationContext(mContext);
    mNativeModules = new HashMap<>();
    for (ReactPackage reactPackage : mReactNativeHost.getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        mNativeModules.put(module.getName(), module);
      }
    }
    Log.i(TAG, "Started: JS main module \"" + mReactNativeHost.getJSMainModuleName() + "\" from "
        + (mReactNativeHost.getUseDeveloperSupport() ? "the dev server" : "the app's bundle")
        + ", native modules " + mNativeModules.keySet());
  }

  public synchronized NativeModule getNativeModule(String name) {
    return mNativeModules == null ? null : mNativeModules.get(name);
  }
}
