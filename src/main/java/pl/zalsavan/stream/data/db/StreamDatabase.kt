package pl.zalsavan.stream.data.db

import p4.t_2
import app.storage.ConversationSource
import app.storage.MessageSource

/**
 * Abstract: a concrete subclass must supply both data sources below.
 */
abstract class StreamDatabase : t_2() {
    abstract fun getStreamDao(): MessageSource

    abstract fun getCategoryDao(): ConversationSource
}
