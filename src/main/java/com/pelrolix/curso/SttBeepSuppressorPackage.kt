/*
 * Gives React Native a new SttBeepSuppressor module, bound to the React context the host passes,
 * on each createNativeModules call.
 */
package com.pelrolix.curso

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Registers the [SttBeepSuppressor] native module with React Native.
 */
class SttBeepSuppressorPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(SttBeepSuppressor(reactContext))
}
