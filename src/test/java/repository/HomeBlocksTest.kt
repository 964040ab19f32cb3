/*
 * Checks how DefaultBlocksRepository turns the main-page answer into DomainBlocks. blocks wraps
 * JSON block objects in an ApiResponse envelope and parses it with the Moshi of an AppComponent
 * built from the app's modules. It then hands the answer to the repository through a RemoteApi
 * whose getMainPageBlocks returns it and whose other calls fail, and it yields the Right value of
 * the result. ids reduces each block to the item ids it shows.
 */
package repository

import android.app.Application
import androidx.compose.ui.platform.PlatformModule
import androidx.test.core.app.ApplicationProvider
import api.ApiModule
import app.di.AppComponent
import app.domain.DomainBlock
import app.epg.mapper.PrivateCtorBase
import com.squareup.moshi.Types
import dagger.hilt.android.internal.modules.ApplicationContextModule
import data.remote.RemoteApi
import database.DatabaseModule
import either.Either
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import modules.NetworkModule
import modules.StorageModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.zalsavan.stream.data.model.response.ApiResponse

/** The home page's blocks as DefaultBlocksRepository maps the content API's answer, read by the app's own Moshi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBlocksTest {
    private val component = AppComponent(
        StorageModule(), ApplicationContextModule(ApplicationProvider.getApplicationContext()),
        DatabaseModule(), NetworkModule(), ApiModule(), PlatformModule(),
    )

    /**
     * Each item is an OCCURRENCE from 0 to 60000, so block(2, "BLOCK_OCCURRENCES", "c", "d") gives
     * {"_id":2,"type":"BLOCK_OCCURRENCES","title":"B2","items":[ two items c and d ]}.
     */
    private fun block(id: Int, type: String, vararg items: String) = """{"_id":$id,"type":"$type","title":"B$id","items":[""" +
        items.joinToString(",") { """{"id":"$it","type":"OCCURRENCE","date_start":0,"date_end":60000}""" } + "]}"

    private fun blocks(vararg json: String): List<DomainBlock> {
        val type = Types.newParameterizedType(ApiResponse::class.java, Types.newParameterizedType(List::class.java, PrivateCtorBase::class.java))
        val answer = component.moshi.get().adapter<ApiResponse<List<PrivateCtorBase>>>(type)
            .fromJson("""{"data":[${json.joinToString(",")}],"error":null}""")!!
        // The proxy throws on any RemoteApi call. The delegating object below overrides only
        // getMainPageBlocks, so any other server call fails the test.
        val other = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteApi::class.java)) { _, _, _ -> error("not asked") } as RemoteApi
        val api = object : RemoteApi by other {
            override suspend fun getMainPageBlocks() = answer
        }
        // The cast to Either.Right throws if the repository answers with a Left, which fails the
        // test.
        return (runBlocking { DefaultBlocksRepository(api).getMainPageBlocks() } as Either.Right).value
    }

    private val DomainBlock.ids: List<String>
        get() = when (this) {
            is DomainBlock.DriverBlock2 -> listOf(driverItem.id)
            is DomainBlock.OccurrencesBlock2 -> items.map { it.id }
        }

    @Test
    fun aDriverOnTopShowsItsFirstItemOccurrenceBlocksAllTheirsAndOtherBlocksAreDropped() {
        val page = blocks(block(1, "BLOCK_DRIVER", "a", "b"), block(2, "BLOCK_OCCURRENCES", "c", "d"), block(3, "BLOCK_BANNER", "e"), block(4, "BLOCK_OCCURRENCES"))
        // Driver block 1 keeps only its first item a, banner block 3 is dropped, and occurrence
        // block 4 without items stays as an empty list.
        assertEquals(listOf(listOf("a"), listOf("c", "d"), listOf()), page.map { it.ids })
        assertEquals(DomainBlock.DriverBlock2::class, page[0]::class)

        // Here the driver is not the first block, and it is dropped, so only the occurrence block
        // remains.
        val driverBelow = blocks(block(1, "BLOCK_OCCURRENCES", "a"), block(2, "BLOCK_DRIVER", "b"))
        assertEquals(listOf(listOf("a")), driverBelow.map { it.ids })
    }
}
