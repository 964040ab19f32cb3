/*
 * Fragment extensions that add or clear FLAG_SECURE on the host window, and report whether
 * picture-in-picture is supported and currently active.
 */
package app.display

import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.Fragment
import pl.zalsavan.stream.R

fun Fragment.clearSecureFlag() {
    // Both flag helpers do nothing unless the SECURE_MODE boolean resource is true, and nothing
    // when the fragment has no activity.
    if (resources.getBoolean(R.bool.SECURE_MODE)) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

fun Fragment.setSecureFlag() {
    if (resources.getBoolean(R.bool.SECURE_MODE)) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/**
 * Needs API 26 or higher and the device feature; requireContext throws if the fragment is not
 * attached.
 */
fun Fragment.isPictureInPictureSupported(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

/**
 * Returns false below API 24 or when no activity is attached.
 */
fun Fragment.isInPictureInPictureMode(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInPictureInPictureMode == true
