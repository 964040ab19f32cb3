package display

import androidx.fragment.app.Fragment
import app.display.clearSecureFlag as clearFragmentSecureFlag
import app.display.isInPictureInPictureMode as isFragmentInPictureInPictureMode
import app.display.isPictureInPictureSupported as isFragmentPictureInPictureSupported
import app.display.setSecureFlag as setFragmentSecureFlag

/*
 * The window helpers of app.display, in the form the live player calls them (the fragment as an
 * argument).
 */

fun setSecureFlag(fragment: Fragment) = fragment.setFragmentSecureFlag()

fun clearSecureFlag(fragment: Fragment) = fragment.clearFragmentSecureFlag()

fun isPictureInPictureSupported(fragment: Fragment): Boolean = fragment.isFragmentPictureInPictureSupported()

fun isInPictureInPictureMode(fragment: Fragment): Boolean = fragment.isFragmentInPictureInPictureMode()
