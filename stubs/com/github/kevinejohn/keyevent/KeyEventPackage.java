// Stand-in for react-native-keyevent's KeyEventPackage: its one module is KeyEventModule.
package com.github.kevinejohn.keyevent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.Collections;
import java.util.List;

public class KeyEventPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.singletonList(KeyEventModule.initKeyEventModule(reactContext));
  }
}
