package app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoredValueFlow(
  private val source: Flow<Preferences>,
  private val key: Preferences.Key<String>
) : Flow<String> {
  /**
   * Emitted for every snapshot that lacks the key, so collectors never see null.
   */
  private val defaultValue = " "

  /**
   * Each call collects the source anew, so every collector gets its own stream of snapshots mapped
   * to strings.
   */
  override suspend fun collect(collector: FlowCollector<String>) {
    this.source.collect(object : FlowCollector<Preferences> {
      override suspend fun emit(value: Preferences) {
        collector.emit(value[this@StoredValueFlow.key] ?: this@StoredValueFlow.defaultValue)
      }
    })
  }
}
