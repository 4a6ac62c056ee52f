package com.facebook.react;

import com.github.kevinejohn.keyevent.KeyEventPackage;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The packages of the app's autolinked native libraries; React Native's build writes this class
 * for each app.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {}

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new KeyEventPackage()));
  }
}
