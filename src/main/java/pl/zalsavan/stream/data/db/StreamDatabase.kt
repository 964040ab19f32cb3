/*
 * Abstract Room database that exposes two accessors, returning a MessageSource and a
 * ConversationSource.
 */
package pl.zalsavan.stream.data.db

import androidx.room.RoomDatabase
import app.storage.ConversationSource
import app.storage.MessageSource

abstract class StreamDatabase : RoomDatabase() {
    abstract fun favouriteDao(): MessageSource

    abstract fun searchDao(): ConversationSource
}
