/*
 * Formats the app info into one line of text on a slightly raised surface.
 */
package dev.parez.sidekick.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.parez.sidekick.plugin.PlatformInfo
import dev.parez.sidekick.plugin.SidekickAppInfo

/** One compact line of the app's platform details, then each extra as "key: value". */
@Composable
fun AppInfoStrip(appInfo: SidekickAppInfo) {
    val platform = appInfo.platform
    val details = when (platform) {
        is PlatformInfo.Android -> with(platform) {
            // Parts are joined by " · ": version "1.2", build 7, type "debug", flavor "demo" and
            // API 34 give "1.2 (7) · debug/demo · API 34"; a null build or flavor just drops its
            // piece.
            listOf(
                applicationName,
                listOfNotNull(applicationVersion, applicationBuild?.let { "($it)" }).joinToString(" "),
                listOfNotNull(buildType, buildFlavor).joinToString("/"),
                "API $osVersion",
                "$manufacturer $device",
            )
        }
        // No platform parts, so only the extras show; with no extras either, the text is empty.
        PlatformInfo.Unknown -> emptyList()
    }
    Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.small, tonalElevation = 2.dp) {
        Text(
            (details + appInfo.extras.map { (key, value) -> "$key: $value" }).joinToString(" · "),
            Modifier.padding(8.dp),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
