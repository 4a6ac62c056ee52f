// Stand-in for Expo's ReactNativeHostWrapper: hands every setting on to the host it wraps, and
// builds the app's one ReactHost over a host's packages.
package expo.modules

import android.app.Application
import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import java.util.WeakHashMap

class ReactNativeHostWrapper(application: Application, private val host: ReactNativeHost) :
    DefaultReactNativeHost(application) {

  override fun getPackages(): List<ReactPackage> = host.packages

  override fun getJSMainModuleName(): String = host.jsMainModuleName

  override fun getUseDeveloperSupport(): Boolean = host.useDeveloperSupport

  override val isNewArchEnabled: Boolean
    get() = (host as? DefaultReactNativeHost)?.isNewArchEnabled ?: super.isNewArchEnabled

  override val isHermesEnabled: Boolean
    get() = (host as? DefaultReactNativeHost)?.isHermesEnabled ?: super.isHermesEnabled

  companion object {
    private val reactHosts = WeakHashMap<ReactNativeHost, ReactHost>()

    @JvmStatic
    @Synchronized
    fun createReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
        reactHosts.getOrPut(reactNativeHost) { ReactHost(context, reactNativeHost) }
  }
}
