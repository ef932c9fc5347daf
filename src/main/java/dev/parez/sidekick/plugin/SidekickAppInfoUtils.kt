@file:JvmName("SidekickAppInfoKt")

package dev.parez.sidekick.plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Adds or replaces app-defined extras without losing the auto-detected fields.
 */
public fun SidekickAppInfo.withExtras(vararg pairs: Pair<String, String>): SidekickAppInfo =
    copy(extras = this.extras + mapOf(*pairs))

/**
 * Detects [SidekickAppInfo] once and caches the result in the composition.
 */
@Composable
public fun rememberSidekickAppInfo(): SidekickAppInfo =
    remember { SidekickAppInfo.detect() }
