/*
 * Gives subclasses one Preferences DataStore named stream_data and a suspending write of a single
 * key. The store is reached through the companion holder, whose delegate reads the companion's
 * provider, so every DataStorage instance and subclass uses the same store for the application.
 */
package app.data

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class DataStorage(val application: Application) {
  class DataStoreHolder {
    private val Context.dataStore: DataStore<Preferences> by storeProvider

    fun getDataStore(application: Application): DataStore<Preferences> {
      return application.dataStore
    }
  }

  companion object {
    // Must be initialized before the holder, whose delegate reads it.
    private val storeProvider = preferencesDataStore(name = "stream_data", scope = CoroutineScope(Dispatchers.IO + SupervisorJob()))

    val holder = DataStoreHolder()
  }

  /**
   * The edit call suspends until the change is written and replaces any earlier value under the
   * key.
   */
  suspend fun  <T> saveValue(key: Preferences.Key<T>, value: T) {
    holder.getDataStore(application).edit { it[key] = value }
  }

}
