/*
 * Fills an in-memory Room StreamDatabase with twelve searches, searches one of them again through
 * SearchHintRepositoryImpl, and reads the first value of SearchHintTabsProducer's dataFlow. The
 * repository's RemoteApi is a proxy that fails on any call, so the recent list can come only from
 * the database. close releases the database after each test.
 */
package ui.search.result

import account.GetStatusInteractor
import account.GetUserInteractor
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.result.Result
import data.remote.RemoteApi
import entities.SearchEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.zalsavan.stream.data.db.StreamDatabase
import repository.SearchHintRepositoryImpl
import java.lang.reflect.Proxy

/** The landing's recent queries, from the SEARCH table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentSearchesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = Room.inMemoryDatabaseBuilder(context, StreamDatabase::class.java).build()
    private val noServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteApi::class.java)) { _, method, _ ->
        error("no server call expected: ${method.name}")
    } as RemoteApi
    private val repository = SearchHintRepositoryImpl(noServer, database.searchDao())

    @After
    fun close() = database.close()

    @Test
    fun recentQueriesAreTheTenNewestNewestFirstAndAQuerySearchedAgainComesFirst() = runBlocking {
        // The second value of each SearchEntity rises with i, so query 12 carries the largest.
        for (i in 1..12) database.searchDao().emit(SearchEntity("query $i", i.toLong()))
        // Searching query 2 again puts it first. The nine newest of the others, 12 down to 4, fill
        // the list to ten, so query 3 and query 1 drop out.
        repository.addToSearch("query 2")
        // Both interactors are built on the same repository that holds the searches.
        val producer = SearchHintTabsProducer(SearchResultDependencies(context.resources, GetStatusInteractor(repository), GetUserInteractor(repository)))
        val recent = producer.dataFlow().first() as Result.Success
        assertEquals(listOf("query 2") + (12 downTo 4).map { "query $it" }, recent.data.map { it.title })
    }
}
