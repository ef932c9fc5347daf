package dev.parez.sidekick.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

import dev.parez.sidekick.plugin.ApplicationContextHolder

/**
 * Changing this key name leaves any previously saved order unread.
 */
internal val key = stringPreferencesKey("sidekick.menu_order")

// Created lazily: the application Context isn't available at library-load time,
// so construction is deferred until first use.
internal val dataStore: DataStore<Preferences> by lazy {
    // Only the first access creates the store, so every read and write shares this single instance
    // for the file.
    PreferenceDataStoreFactory.create(
        produceFile = { ApplicationContextHolder.context.preferencesDataStoreFile("sidekick_menu_order") }
    )
}

/**
 * Returns the same shared object on every call.
 */
public actual fun createMenuOrderStore(): MenuOrderStore = AndroidMenuOrderStore
