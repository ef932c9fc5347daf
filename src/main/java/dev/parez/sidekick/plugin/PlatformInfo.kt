package dev.parez.sidekick.plugin

import androidx.compose.runtime.Immutable

/** The platform the app runs on, as [SidekickAppInfo.Companion.detect] finds it. */
@Immutable
public sealed interface PlatformInfo {
  /**
   * Carries no details, so the info strip shows only the extras for it.
   */
  public data object Unknown : PlatformInfo

  /**
   * buildFlavor stays null unless the detect overload that takes a flavor sets it.
   */
  public data class Android(
    val applicationName: String,
    val applicationVersion: String?,
    val applicationBuild: Long?,
    val buildType: String,
    val buildFlavor: String? = null,
    val osVersion: Int,
    val device: String,
    val manufacturer: String,
  ) : PlatformInfo
}
