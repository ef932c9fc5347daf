package dev.parez.sidekick.plugin

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * A [CompositionLocal] providing a callback to navigate back within Sidekick.
 *
 * Reading it without a provided value throws an [IllegalStateException].
 */
val LocalSidekickBackNavigator: ProvidableCompositionLocal<() -> Unit> =
    compositionLocalOf {
        // Failing loudly here stops a composable outside Sidekick from silently getting a no-op
        // back action.
        throw IllegalStateException(
            "LocalSidekickBackNavigator not provided — is this composable running inside Sidekick?"
        )
    }
