/*
 * Opens the URI through ProgramMapper when both it and the fragment's activity are non-null;
 * otherwise it shows a short error toast.
 */
package app.cylerel

import android.net.Uri
import android.widget.Toast
import deeplink.ProgramMapper
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.cu.CyleRelFragment

fun CyleRelFragment.openDeepLink(uri: Uri?) {
    if (uri != null) {
        // The local copy lets the null check smart-cast the activity getter.
        val activity = activity
        if (activity != null) {
            ProgramMapper.openLink(activity, uri.toString())
        } else {
            Toast.makeText(context, R.string.deep_link_prepare_error, Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(context, R.string.deep_link_prepare_error, Toast.LENGTH_SHORT).show()
    }
}
