@file:JvmName("SidekickAppInfo_androidKt")

package dev.parez.sidekick.plugin

import android.content.pm.ApplicationInfo
import android.os.Build

/**
 * Detects the host app's metadata via [ApplicationContextHolder]. Returns an
 * empty [SidekickAppInfo] when the holder was not initialized instead of
 * crashing.
 */
public fun SidekickAppInfo.Companion.detect(): SidekickAppInfo {
    if (!ApplicationContextHolder.isInitialized) return SidekickAppInfo()
    val context = ApplicationContextHolder.context
    val appInfo = context.applicationInfo
    // A failed package lookup leaves version name and build null rather than aborting detection.
    val packageInfo = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }.getOrNull()
    // Build type comes from the debuggable manifest flag, so a debuggable release variant reports
    // "debug".
    val isDebuggable = (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    @Suppress("DEPRECATION")
    val versionCode = packageInfo?.let {
        // longVersionCode exists from API 28 (P); older devices only have the int versionCode,
        // widened here so both paths give a Long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
    }
    return SidekickAppInfo(
        platform = PlatformInfo.Android(
            applicationName = appInfo.loadLabel(context.packageManager).toString(),
            applicationVersion = packageInfo?.versionName,
            applicationBuild = versionCode,
            buildType = if (isDebuggable) "debug" else "release",
            osVersion = Build.VERSION.SDK_INT,
            device = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
        ),
    )
}

/**
 * Same as [detect], but lets the host override the detected build type and
 * set the build flavor, e.g. from `BuildConfig.BUILD_TYPE` and
 * `BuildConfig.FLAVOR`.
 */
public fun SidekickAppInfo.Companion.detect(
    buildType: String? = null,
    buildFlavor: String? = null,
): SidekickAppInfo {
    val base = detect()
    // Only Android platform info carries build type and flavor; any other platform, or the empty
    // result from an uninitialized holder, is returned unchanged.
    val android = base.platform as? PlatformInfo.Android ?: return base
    return base.copy(
        platform = android.copy(
            buildType = buildType ?: android.buildType,
            buildFlavor = buildFlavor,
        ),
    )
}
