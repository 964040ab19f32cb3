package ui.search.result

import androidx.paging.PagingData
import app.data.DataProducer
import app.domain.Occurrence
import app.domain.People
import app.domain.SearchHint
import app.result.Result
import kotlinx.coroutines.flow.Flow
import tabs.PeopleDisplayType

/**
 * Represents a result that will be loaded to a tab. Every wrapped object is ready to be displayed on a mobile screen.
 */
internal sealed class SearchTabResult(val title: String) {
  /**
   * People paging flow plus its display type.
   */
  class DisplayTab(title: String, val displayType: PeopleDisplayType, val flow: Flow<PagingData<People>>) : SearchTabResult(title)
  class FlowTab(title: String, val flow: Flow<PagingData<Occurrence>>) : SearchTabResult(title)
  /**
   * Non-paged hint list from a producer; createTabs never builds this variant.
   */
  class ListTab(title: String, val pinned: Boolean, val producer: DataProducer<Result<List<SearchHint>>>) : SearchTabResult(title)
}
