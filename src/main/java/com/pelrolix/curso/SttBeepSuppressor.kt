package com.pelrolix.curso

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Suprime o som de "beep" do microfone (cue de abertura/fechamento) do STT.
 *
 * Estratégia: silenciar o stream `STREAM_MUSIC` (mute, não pausa) por alguns
 * centésimos de segundo e depois voltar ao estado original do usuário.
 *
 * Em Android 13+ as funções viram no-op.
 *
 * Chamadas repetidas de muteBeep não empilham mutes: o estado original só é
 * capturado se ainda não foi capturado por uma chamada anterior, e cada
 * chamada cancela a reversão pendente antes de agendar uma nova.
 */
class SttBeepSuppressor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Each muteBeep keeps the stream muted for this long after the latest call.
     */
    companion object {
        private const val MUTE_DURATION_MS = 300L
    }

    // Nome registrado em JS: NativeModules.SttBeepSuppressor
    override fun getName(): String = "SttBeepSuppressor"

    /**
     * The service is looked up on every access; muteBeep reads it once into a local.
     */
    private val audioManager: AudioManager
        get() = reactApplicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * True only while a mute applied by this module is in effect.
     */
    private var isMuted: Boolean = false

    // Estado de mute do stream MUSIC antes do primeiro mute; null quando
    // ainda não foi capturado.
    private var originalMuteState: Boolean? = null

    // Indica que o mute atual foi criado por este módulo; só esse mute é
    // desfeito na restauração.
    private var mutedBySuppressor: Boolean = false

    // Runnable pendente que restaura o estado original; cancelado em novos
    // muteBeep para evitar stackeamento de mutes.
    private var pendingUnmute: Runnable? = null

    // Main looper handler para executar a reversão com atraso
    private val handler = Handler(Looper.getMainLooper())

    private fun clearPendingUnmute() {
        pendingUnmute?.let { handler.removeCallbacks(it) }
        pendingUnmute = null
    }

    /**
     * Flags 0 means no volume panel or feedback sound appears.
     */
    private fun muteMusicStream(audioManager: AudioManager) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_MUTE,
            0
        )
        isMuted = true
        mutedBySuppressor = true
    }

    private fun unmuteMusicStream(audioManager: AudioManager) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_UNMUTE,
            0
        )
        // Não altera isMuted/mutedBySuppressor aqui — o chamador controla.
    }

    /**
     * Captura o estado original do stream na primeira chamada e retorna true.
     * Em chamadas subsequentes retorna true sem recapturar — preservando o
     * estado que existia ANTES do primeiro mute. Retorna false se não
     * conseguir capturar o estado.
     */
    private fun captureOriginalMuteState(audioManager: AudioManager): Boolean {
        if (originalMuteState != null) {
            return true  // já capturado numa chamada anterior, manter estado original
        }

        return try {
            originalMuteState = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
            true
        } catch (e: Exception) {
            // Captura falhou: não mutar.
            false
        }
    }

    private fun restoreOriginalMuteState(audioManager: AudioManager) {
        clearPendingUnmute()

        // Ao restaurar, com base no estado ORIGINAL:
        // - Se começou SEM mute e o mute atual é nosso, desfaz com unmute
        // - Caso contrário, não mexe no stream
        // - Reseta todos os estados

        val muteIsOurs = (originalMuteState == false) && mutedBySuppressor && isMuted

        if (muteIsOurs) {
            unmuteMusicStream(audioManager)
        }

        isMuted = false
        mutedBySuppressor = false
        // Cleared so the next muteBeep captures the stream state afresh.
        originalMuteState = null
    }

    /**
     * Faz um pulse curto de mute: muta MUSIC por MUTE_DURATION_MS para
     * engolir o beep do microfone e depois restaura o estado original.
     */
    @ReactMethod
    @Synchronized
    fun muteBeep(promise: Promise) {
        try {
            // API 33 and above: returns without touching the stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+: no-op silencioso.
                promise.resolve(null)
                return
            }

            val audioManager = audioManager
            // Captura estado original NA PRIMEIRA chamada.
            // Se falhar, não mutar para não deixar preso.
            if (!captureOriginalMuteState(audioManager)) {
                promise.resolve(null)
                return
            }

            // Cancela qualquer reversão pendente de um beep anterior.
            clearPendingUnmute()

            // Só muta se o stream não estava mutado originalmente
            if (originalMuteState == false) {
                // Pulse: mute agora, restauração depois
                muteMusicStream(audioManager)
            }
            // Se já estava mutado, não mexer em nada (isMuted continua false,
            // mutedBySuppressor continua false).

            // Restauração segura: desmuta APENAS se foi nossa criação
            pendingUnmute = Runnable {
                synchronized(this) {
                    try {
                        restoreOriginalMuteState(audioManager)
                    } catch (e: Exception) {
                        // Mesmo falhando, manter o estado consistente
                        isMuted = false
                        mutedBySuppressor = false
                        originalMuteState = null
                    } finally {
                        pendingUnmute = null
                    }
                }
            }
            // Each call cancels the previous restore and posts a new one. Calls at 0 ms and 200 ms
            // keep the stream muted until 500 ms, restoring the state captured at 0 ms.
            handler.postDelayed(pendingUnmute!!, MUTE_DURATION_MS)

            promise.resolve(null)
        } catch (e: Exception) {
            // Falhou de algum jeito — tentar garantir que o stream volte
            try {
                // This reads the property, since the local is out of scope in the catch.
                restoreOriginalMuteState(audioManager)
            } catch (_: Exception) {
                // Se falhar aqui também, ao menos resetar estado
                isMuted = false
                mutedBySuppressor = false
                originalMuteState = null
            }
            // The promise is always resolved, never rejected, so JavaScript cannot see a failure.
            promise.resolve(null)
        }
    }

    /**
     * Desmuta efetivamente o stream MUSIC.
     *
     * Regra: desfaz o mute se foi criado por nós E ainda está muted.
     */
    @ReactMethod
    @Synchronized
    fun forceUnmute(promise: Promise) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                promise.resolve(null)
                return
            }

            // Cancels any pending restore and unmutes only a mute this module applied; a mute the
            // user had set stays.
            restoreOriginalMuteState(audioManager)
            promise.resolve(null)
        } catch (_: Exception) {
            isMuted = false
            mutedBySuppressor = false
            originalMuteState = null
            promise.resolve(null)
        }
    }
}
