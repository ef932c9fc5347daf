package dev.parez.sidekick.plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A pluggable tab shown in the Sidekick UI, identified by [id].
 *
 * See the optional [SidekickLifecycleAware] companion for attach/detach hooks.
 */
public interface SidekickPlugin {
    /**
     * Identifies the tab, so each plugin needs a distinct value.
     */
    public val id: String
    public val title: String
    public val icon: ImageVector

    @Composable
    public fun Content()
}
