/*
 * Saves the menu's plugin id order as one encoded string preference in the lazily created
 * DataStore, and decodes it back on read.
 */
package dev.parez.sidekick.persistence

import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.flow.first

/** Backed by an on-demand DataStore<Preferences> file (sidekick_menu_order.preferences_pb). */
internal object AndroidMenuOrderStore : MenuOrderStore {
    override suspend fun read(): List<String>? {
        val prefs = dataStore.data.first()
        // A missing key yields null here, which makes restoreOrder keep the plugins' given order.
        return decodeMenuOrder(prefs[key])
    }

    override suspend fun write(ids: List<String>) {
        dataStore.edit { it[key] = encodeMenuOrder(ids) }
    }
}
