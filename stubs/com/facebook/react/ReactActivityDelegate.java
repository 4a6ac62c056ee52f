// Stand-in for React Native's ReactActivityDelegate: starts the app's ReactHost and shows a root
// view for the main component. With no JS engine here, the root view shows the component's name.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class ReactActivityDelegate {

  private static final String TAG = "ReactActivityDelegate";

  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mMainComponentName;
  }

  public boolean isFabricEnabled() {
    return false;
  }

  public void onCreate(Bundle savedInstanceState) {
    ((ReactApplication) mActivity.getApplication()).getReactHost().start();
    Log.i(TAG, "Running component \"" + getMainComponentName() + "\", Fabric "
        + (isFabricEnabled() ? "on" : "off"));
    TextView rootView = new TextView(mActivity);
    rootView.setText(getMainComponentName());
    mActivity.setContentView(rootView);
  }
}
