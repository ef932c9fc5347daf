package dev.parez.sidekick.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** With [useSidekickTheme] the content gets the library's light or dark scheme, else the app's theme. */
@Composable
fun SidekickTheme(useSidekickTheme: Boolean, content: @Composable () -> Unit) {
    // Without the flag no MaterialTheme is added, so the content keeps the surrounding theme.
    if (!useSidekickTheme) return content()
    // The default Material schemes, picked again when the system dark setting changes.
    MaterialTheme(if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(), content = content)
}
