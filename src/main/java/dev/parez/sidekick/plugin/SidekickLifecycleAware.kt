package dev.parez.sidekick.plugin

/**
 * Optional companion for [SidekickPlugin] that gives the plugin explicit
 * attach/detach lifecycle hooks.
 *
 * Both hooks default to no-op so the interface can be implemented as a
 * marker.
 */
public interface SidekickLifecycleAware {

    /**
     * Called when the plugin is attached.
     */
    public fun onAttach() {}

    /**
     * Called when the plugin is detached. The plugin should release any
     * subscriptions created in [onAttach].
     */
    public fun onDetach() {}
}
