/*
 * Resumes a suspended coroutine when a Play services Task completes, turning the task's outcome
 * into the coroutine's result.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

internal class TaskContinuation<TResult>(
    private val continuation: CancellableContinuation<Any?>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        val exception = task.exception
        // An exception takes priority over cancellation, and task.result is read only when neither
        // applies.
        when {
            exception != null -> continuation.resumeWith(Result.failure(exception))
            task.isCanceled -> continuation.cancel(null)
            else -> continuation.resumeWith(Result.success(task.result))
        }
    }
}
