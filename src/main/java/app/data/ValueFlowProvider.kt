package app.data

interface ValueFlowProvider {
  /**
   * Creates a flow of one stored value; callable only from coroutines.
   */
  suspend fun createFlow(): StoredValueFlow
}
