/*
 * Clears ClientDexManager's data-update callback by setting it to null when the Compose
 * DisposableEffect that returned this object is disposed.
 */
package kr.belrozo.minedex.client.gui

import androidx.compose.runtime.DisposableEffectResult

import kr.belrozo.minedex.manager.client.ClientDexManager

class DisposeDataUpdateCallback : DisposableEffectResult {
    override fun dispose() {
        ClientDexManager.onDataUpdateCallback = null
    }
}
