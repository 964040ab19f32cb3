package repository

import app.auth.result.RegisterResult
import app.domain.DomainBlock
import either.Either

/**
 * The home page blocks (also known as BlocksRepository and FavouritesRepository); implemented by
 * [DefaultBlocksRepository].
 */
interface ScheduleDataSource {
    suspend fun getMainPageBlocks(): Either<RegisterResult, List<DomainBlock>>
}
