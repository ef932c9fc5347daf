package dev.parez.sidekick.plugin

import androidx.compose.runtime.Immutable

/**
 * Immutable application and device metadata, plus optional extras.
 */
@Immutable
public data class SidekickAppInfo(
  val platform: PlatformInfo = PlatformInfo.Unknown,
  /** Any additional key-value pairs you want to expose */
  val extras: Map<String, String> = emptyMap()
) {
  /**
   * The empty companion gives callers a place to attach extension factories or constants.
   */
  public companion object
}
