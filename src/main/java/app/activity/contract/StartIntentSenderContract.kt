package app.activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * An [ActivityResultContract] to startIntentSenderForResult with a particular
 * [IntentSenderRequest] input. The ActivityResult's resultCode and data are
 * returned together in an ActivityResult object.
 */
class StartIntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>() {

    /**
     * createIntent writes these keys and whatever reads the intent back must use the same values,
     * so changing one breaks that pairing.
     */
    companion object {
        /**
         * Key for the extra containing the [IntentSenderRequest].
         */
        internal const val EXTRA_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"

        /**
         * Action of the intent carrying the [IntentSenderRequest].
         */
        internal const val ACTION_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
    }

    /**
     * The request is only packed as an extra here; no component is set, so the action alone routes
     * the intent.
     */
    override fun createIntent(context: ComponentActivity, input: IntentSenderRequest) =
        Intent(ACTION_INTENT_SENDER_REQUEST).putExtra(EXTRA_INTENT_SENDER_REQUEST, input)

    /** Returns an ActivityResult object built from the resultCode and intent data. */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
