package app.activity.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import app.activity.contract.ActivityResultContract.ContractOutput

/**
 * An [ActivityResultContract] for requesting a set of permissions.
 *
 * [createIntent] builds an [Intent] with action [ACTION_REQUEST_PERMISSIONS] and the
 * requested permissions in the [EXTRA_PERMISSIONS] extra. The result is a map of each
 * permission to whether it was granted.
 */
class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    companion object {
        /**
         * Key for the extra containing the requested permissions.
         */
        internal const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"
        internal const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        /**
         * Action of the intent that requests a set of permissions.
         */
        internal const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
    }

    /**
     * Creates an intent of the action [ACTION_REQUEST_PERMISSIONS] with the given array of
     * permissions as the [EXTRA_PERMISSIONS] extra.
     *
     * @param context Context
     * @param input An array of permissions.
     */
    override fun createIntent(context: ComponentActivity, input: Array<String>) =
        Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)

    /**
     * Returns a [ContractOutput] when every requested permission is already granted.
     *
     * @param context Context
     * @param input An array of permissions.
     *
     * @return Map<String, Boolean> mapping each permission in the input array to true
     * if all of them are currently granted. If any of the permissions is not granted,
     * returns null. If the input array's length is 0, returns an empty map instead of null.
     */
    override fun createSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ContractOutput<Map<String, Boolean>>? {
        // An empty request gives an immediate empty map without checking anything.
        if (input.isEmpty()) return ContractOutput(emptyMap())
        var allGranted = true
        for (perm in input) {
            // One missing permission is enough to return null, so later permissions are not
            // checked.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false
                break
            }
        }
        return if (allGranted) {
            // Every value here is true, e.g. [CAMERA, RECORD_AUDIO] gives {CAMERA=true,
            // RECORD_AUDIO=true}.
            ContractOutput(input.associate { perm -> perm to true })
        } else {
            null
        }
    }

    /**
     * Parses the permissions request result.
     *
     * @param resultCode Integer result code returned by the result activity. Any code other
     * than [Activity.RESULT_OK] yields an empty map.
     * @param intent Intent containing the results of the permissions request.
     *
     * @return Map<String, Boolean> consisting of pairs of each permission associated
     * with the is-granted boolean.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // A cancelled or failed request yields an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        // A null intent falls through to an empty list and so an empty map.
        val fromIntent = intent?.run {
            val permissions = getStringArrayExtra(EXTRA_PERMISSIONS)
            val grantResults = getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
            // Because run is inline, this return exits parseResult itself, not just the run block.
            if (grantResults == null || permissions == null) return emptyMap()
            // Only PERMISSION_GRANTED becomes true; any other code, such as PERMISSION_DENIED,
            // becomes false.
            val results = List(grantResults.size) { i ->
                (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            }
            // zip stops at the shorter list, so 3 names with 2 results give 2 entries.
            permissions.filterNotNull() zip results
        } ?: emptyList()
        // If a permission name repeats, toMap keeps its last result.
        return fromIntent.toMap()
    }
}
