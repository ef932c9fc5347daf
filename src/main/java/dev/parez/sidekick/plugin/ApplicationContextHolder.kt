package dev.parez.sidekick.plugin

import android.content.Context

/**
 * Holds an application-scoped Android [Context].
 *
 * This holder never exposes an Activity context.
 */
object ApplicationContextHolder {

    /**
     * Whether the application context has been initialized.
     */
    val isInitialized: Boolean
        get() = ::context.isInitialized

    /**
     * Initializes the global application context holder.
     *
     * @param ctx Any [Context]; the application context will be derived via
     *   [Context.getApplicationContext].
     *
     * Safe to call multiple times; each call reassigns the stored
     * application-scoped context.
     */
    fun initialize(ctx: Context) {
        // Storing the application context rather than ctx keeps this long-lived holder from
        // retaining an Activity; a later call replaces the earlier value.
        context = ctx.applicationContext
    }

    /**
     * The global application-scoped [Context].
     *
     * @throws UninitializedPropertyAccessException if not yet initialized via [initialize].
     */
    lateinit var context: Context
        /**
         * Only initialize can assign it, so every stored value has passed through
         * applicationContext.
         */
        private set
}
