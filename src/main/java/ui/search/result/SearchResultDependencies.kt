/*
 * Groups the resources and the two interactors that the popular-search loader and the hint
 * producer reach through.
 */
package ui.search.result

import account.GetStatusInteractor
import account.GetUserInteractor
import android.content.res.Resources

internal class SearchResultDependencies(
    val resources: Resources,
    val searchHintRepository: GetStatusInteractor,
    val searchHintUseCase: GetUserInteractor
)
