/*
 * Drives muteBeep and forceUnmute on the module that the app's host created, and reads
 * STREAM_MUSIC's mute state from Robolectric's AudioManager. A counter records each promise
 * resolution. Tests of the older path set SDK_INT to 32 first; restoreSdk puts the real value back
 * after every test. The main looper's clock is advanced to run the delayed unmute.
 */
package com.pelrolix.curso

import android.media.AudioManager
import android.os.Build
import android.os.Looper
import com.facebook.react.bridge.Promise
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** muteBeep and forceUnmute, on the module that the app's host created. */
@RunWith(RobolectricTestRunner::class)
class SttBeepSuppressorTest {

  private val app = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * Read before any test changes it, so restoreSdk can put it back.
   */
  private val sdk = Build.VERSION.SDK_INT
  private val audioManager = app.getSystemService(AudioManager::class.java)!!
  private var resolved = 0
  /**
   * Each resolve adds one, whatever value is passed, so resolved counts calls that answered JS.
   */
  private val promise = Promise { resolved++ }

  /**
   * lazy, so the activity launch and host start happen on first use, after onAndroid12 has already
   * set SDK_INT.
   */
  private val suppressor: SttBeepSuppressor by lazy {
    Robolectric.buildActivity(MainActivity::class.java).setup()
    app.reactHost.getNativeModule("SttBeepSuppressor") as SttBeepSuppressor
  }

  private val musicMuted
    get() = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)

  /**
   * Moves the paused main looper's clock forward by millis and runs every task that falls due in
   * that span.
   */
  private fun after(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

  private fun onAndroid12() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)

  /**
   * The static field would otherwise keep 32 into the next test.
   */
  @After
  fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

  @Test
  fun fromAndroid13NothingIsTouched() {
    // At the default SDK neither call mutes, but both still resolve: 2.
    suppressor.muteBeep(promise)
    assertFalse(musicMuted)
    suppressor.forceUnmute(promise)
    assertEquals(2, resolved)
  }

  @Test
  fun muteBeepMutesUntil300MsAfterTheLatestCall() {
    onAndroid12()
    suppressor.muteBeep(promise)
    assertTrue(musicMuted)
    after(299)
    assertTrue(musicMuted)
    after(1)
    assertFalse(musicMuted)

    // Calls at 0 and 200 ms move the unmute to 500 ms: still muted at 499 and unmuted at 500.
    suppressor.muteBeep(promise)
    after(200)
    suppressor.muteBeep(promise)
    after(299)
    assertTrue(musicMuted)
    after(1)
    assertFalse(musicMuted)
    assertEquals(3, resolved)
  }

  @Test
  fun forceUnmuteUndoesThePendingMuteAtOnce() {
    onAndroid12()
    suppressor.muteBeep(promise)
    // The unmute takes effect at once; the next muteBeep mutes again, and its own 300 ms timer
    // ends it.
    suppressor.forceUnmute(promise)
    assertFalse(musicMuted)
    suppressor.muteBeep(promise)
    assertTrue(musicMuted)
    after(300)
    assertFalse(musicMuted)
    assertEquals(3, resolved)
  }

  @Test
  fun aMuteTheUserSetIsLeftAlone() {
    onAndroid12()
    // The user's mute comes before any call, so neither the timer nor forceUnmute may unmute it.
    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
    suppressor.muteBeep(promise)
    after(300)
    assertTrue(musicMuted)
    suppressor.muteBeep(promise)
    suppressor.forceUnmute(promise)
    assertTrue(musicMuted)
    assertEquals(3, resolved)
  }
}
