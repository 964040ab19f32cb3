package producer

import app.data.DataProducer
import app.data.ResourceDataProducer
import app.domain.SearchHint
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import ui.search.result.MostPopularSearchesLoader

/**
 * Loads once on first collection (Loading, then Success or Error) through the loader; retry loads
 * again.
 */
internal class SuspendDataProducer(
    private val loader: MostPopularSearchesLoader,
    scope: CoroutineScope,
) : DataProducer<Result<List<SearchHint>>> by ResourceDataProducer({ loader.load() }, scope)
