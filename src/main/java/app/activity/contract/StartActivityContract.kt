package app.activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] to startActivityForResult with a particular
 * [Intent] input. The ActivityResult's resultCode and data are
 * returned together in an ActivityResult object.
 */
class StartActivityContract : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * Returns the caller's own intent instance, so it is launched as given; parseResult returns
     * the code and data without reading them.
     */
    override fun createIntent(context: ComponentActivity, input: Intent) = input

    /** Returns an ActivityResult object built from the resultCode and intent data. */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
