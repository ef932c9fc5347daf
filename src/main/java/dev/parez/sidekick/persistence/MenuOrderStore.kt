package dev.parez.sidekick.persistence

/**
 * Persists the user's menu order across sessions.
 *
 * The order is a list of plugin ids.
 */
public interface MenuOrderStore {
    /** Returns the saved order of plugin ids, if any. */
    public suspend fun read(): List<String>?

    /** Persists the given ordering of plugin ids. */
    public suspend fun write(ids: List<String>)
}

/**
 * Creates the platform's persistent [MenuOrderStore].
 *
 * - Android: backed by an on-demand [androidx.datastore.preferences.core.Preferences] file.
 */
public expect fun createMenuOrderStore(): MenuOrderStore

/** Ends each id with a line break, so any list of ids without one, the empty list included, reads back. */
internal fun encodeMenuOrder(ids: List<String>): String = ids.joinToString("") { it + "\n" }

internal fun decodeMenuOrder(value: String?): List<String>? = value?.split("\n")?.dropLast(1)
