/*
 * Callback that receives update info and starts the update flow through MainActivity.
 */
package app.display

import com.google.android.play.core.appupdate.a_2
import com.google.android.play.core.install.model.AppUpdateType
import pl.zalsavan.stream.presentation.ui.MainActivity

class UpdateResultHandler(private val activity: MainActivity) :
    Function1<a_2, Unit> {

    override fun invoke(result: a_2) {
        // A flow starts only when the result's a field equals 2; any other value is ignored.
        if (result.a == 2) {
            MainActivity.startUpdateFlow(
                activity = activity,
                updateInfo = result,
                updateType = if (activity.navigationViewModel.immediateUpdate) {
                    AppUpdateType.IMMEDIATE
                } else {
                    AppUpdateType.FLEXIBLE
                },
            )
        }
    }
}
