/*
 * Fetches the main page's block list through the shared safeApiCall and maps the raw blocks into
 * domain blocks. Only driver and occurrences blocks survive the mapping, and each keeps its id,
 * with an empty title when none is set.
 */
package repository

import app.auth.result.RegisterResult
import app.domain.DomainBlock
import app.domain.DomainBlock.DriverBlock2
import app.domain.DomainBlock.OccurrencesBlock2
import app.domain.repository.BlocksRepository
import app.epg.mapper.PrivateCtorBase
import app.epg.mapper.toOccurrenceModel
import data.remote.RemoteApi
import either.Either
import pl.zalsavan.stream.data.model.DriverBlock
import pl.zalsavan.stream.data.model.OccurrencesBlock

class DefaultBlocksRepository(private val dataSource: RemoteApi) : BlocksRepository, BaseRepository() {

    override suspend fun getMainPageBlocks(): Either<RegisterResult, List<DomainBlock>> = safeApiCall(
        apiCall = { dataSource.getMainPageBlocks() },
        transform = {
            it.toDomainBlocks()
        }
    )
}

/**
 * A null list yields an empty list, and blocks mapped to null are dropped, so output positions can
 * differ from input ones. For example, [Occurrences, Driver] gives only the occurrences block,
 * since the driver sits at index 1.
 */
private fun List<PrivateCtorBase>?.toDomainBlocks(): List<DomainBlock> {
    return this?.mapIndexedNotNull { index, block ->
        when (block) {
            is DriverBlock -> {
                // Only a driver block at the top of the page is shown
                if (index == 0) {
                    // Only the first item is used; a driver block with null or empty items is
                    // dropped rather than shown without content.
                    val firstItem = block.items?.firstOrNull()?.toOccurrenceModel()
                    if (firstItem != null) {
                        DriverBlock2(
                            id = block.id,
                            title = block.title ?: "",
                            driverItem = firstItem
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            is OccurrencesBlock -> {
                // Null items drop the block, but an empty items list still yields a block with no
                // items.
                block.items?.let { items ->
                    OccurrencesBlock2(
                        id = block.id,
                        title = block.title ?: "",
                        items = items.map { it.toOccurrenceModel() }
                    )
                }
            }
            else -> null
        }
    } ?: emptyList()
}
