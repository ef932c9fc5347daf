package dev.parez.sidekick.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** A preference that the preferences plugin edits, stored under [key]; [default] stands while none is stored. */
sealed class PreferenceDefinition<T : Any>(
    val key: String,
    val title: String,
    val default: T,
    internal val preferencesKey: Preferences.Key<T>,
) {
    /** Edited with a switch. */
    class Switch(key: String, title: String, default: Boolean = false) :
        PreferenceDefinition<Boolean>(key, title, default, booleanPreferencesKey(key))

    /** Edited with a text field. */
    class Text(key: String, title: String, default: String = "") :
        PreferenceDefinition<String>(key, title, default, stringPreferencesKey(key))
}
