/*
 * Shares a short link for one occurrence when invoked. invoke runs the callback first. It then
 * launches a coroutine in the given scope that reads the link scheme from resources and generates
 * a link from the occurrence id and type.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import android.content.Context
import android.widget.Toast
import deeplink.DynamicLinkGenerator
import app.domain.Occurrence2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import share.shareText

class OpenDeepLinkAction(
    val callback: Function0<Unit>,
    val scope: CoroutineScope,
    val context: Context,
    val occurrence: Occurrence2,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        callback.invoke()
        scope.launch {
            val schema =
                context.resources.getString(R.string.DYNAMIC_LINK_SCHEME)
            // A null link shows the prepare-error toast instead of opening the share sheet.
            DynamicLinkGenerator.generateShortLink(
                occurrence.id,
                occurrence.type,
                schema,
            )?.let {
                shareText(context, it.toString())
            } ?: Toast.makeText(context, R.string.deep_link_prepare_error, Toast.LENGTH_SHORT).show()
        }
    }
}
