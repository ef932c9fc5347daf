/*
 * Keeps one shared composable lambda that draws a back-arrow icon, for reuse wherever an icon slot
 * is needed.
 */
package dev.parez.sidekick.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsCustomScreenPlugin {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and "Back" is the label
     * accessibility services announce.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
