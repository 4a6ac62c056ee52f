// Stand-in for react-native-keyevent's KeyEventModule: hands the keys that the activity passes on
// to JS as "onKeyUp" and "onKeyMultiple" device events.
package com.github.kevinejohn.keyevent;

import android.view.KeyEvent;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub has no onKeyDownEvent, unlike react-native-keyevent's module, which also sends key
 * presses to JS as onKeyDown events.
 */
public class KeyEventModule extends ReactContextBaseJavaModule {

  private static KeyEventModule instance;

  private KeyEventModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  public static KeyEventModule initKeyEventModule(ReactApplicationContext reactContext) {
    instance = new KeyEventModule(reactContext);
    return instance;
  }

  public static KeyEventModule getInstance() {
    return instance;
  }

  @Override
  public String getName() {
    return "KeyEventModule";
  }

  public void onKeyUpEvent(int keyCode, KeyEvent keyEvent) {
    getReactApplicationContext().emitDeviceEvent("onKeyUp", params(keyCode, keyEvent));
  }

  public void onKeyMultipleEvent(int keyCode, int repeatCount, KeyEvent keyEvent) {
    Map<String, Object> params = params(keyCode, keyEvent);
    params.put("repeatCount", repeatCount);
    getReactApplicationContext().emitDeviceEvent("onKeyMultiple", params);
  }

  private static Map<String, Object> params(int keyCode, KeyEvent keyEvent) {
    Map<String, Object> params = new HashMap<>();
    params.put("keyCode", keyCode);
    if (keyEvent != null) {
      params.put("action", keyEvent.getAction());
      params.put("pressedKey", String.valueOf((char) keyEvent.getUnicodeChar()));
    }
    return params;
  }
}
