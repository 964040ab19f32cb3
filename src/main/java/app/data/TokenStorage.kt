/*
 * Keys the access and refresh tokens in the shared preferences store; createFlow follows only the
 * access token, emitting a single space while none is saved.
 */
package app.data

import android.app.Application
import androidx.datastore.preferences.core.stringPreferencesKey

class TokenStorage(application: Application) : DataStorage(application), ValueFlowProvider<String> {

  companion object {
    val accessTokenKey = stringPreferencesKey("access_token")
    val refreshTokenKey = stringPreferencesKey("refresh_token")
  }

  override suspend fun createFlow(): StoredValueFlow {
    return StoredValueFlow(holder.getDataStore(application).data, accessTokenKey)
  }

}
