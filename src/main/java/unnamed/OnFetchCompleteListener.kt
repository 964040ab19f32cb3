package unnamed

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Logs how a Remote Config fetch-and-activate ended: whether new values were activated, or why
 * it failed. The values already active stay in use either way.
 */
class OnFetchCompleteListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("RemoteConfig", "Config params updated: ${task.result}")
        } else {
            Log.w("RemoteConfig", "Fetch failed", task.exception)
        }
    }
}
