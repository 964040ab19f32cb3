/*
 * Maps a typed input to a launch Intent and parses the returned code and Intent into a typed
 * output.
 */
package app.activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {

    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Defaults to null, meaning no ready result.
     */
    open fun createSynchronousResult(
        context: ComponentActivity,
        input: I
    ): ContractOutput<O>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class ContractOutput<T>(val value: T)
}
