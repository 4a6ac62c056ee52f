// Stand-in for React Native's ReactNativeHost: the app's settings for its React instance.
package com.facebook.react;

import android.app.Application;
import java.util.List;

public abstract class ReactNativeHost {

  protected ReactNativeHost(Application application) {}

  public abstract List<ReactPackage> getPackages();

  public abstract String getJSMainModuleName();

  public abstract boolean getUseDeveloperSupport();
}
