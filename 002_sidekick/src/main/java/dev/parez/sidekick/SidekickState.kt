package dev.parez.sidekick

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import dev.parez.sidekick.plugin.SidekickPlugin

/**
 * Creates and remembers a [SidekickState] for the given plugins.
 * The state is recreated when the plugins list changes.
 */
@Composable
public fun rememberSidekickState(plugins: List<SidekickPlugin>): SidekickState =
    remember(plugins) { SidekickState(plugins) }
