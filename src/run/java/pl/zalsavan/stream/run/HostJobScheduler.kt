package pl.zalsavan.stream.run

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import androidx.core.app.JobIntentService
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The device's job scheduler for work enqueued to a job (JobIntentService's, such as the Ixlera
 * SDK's EventService): Robolectric's records the job but drops its work. This one keeps the work,
 * and [runWork] hands each item to its job's service in turn, as the scheduler and JobIntentService
 * do on a device. Set in robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class HostJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        pending.add(job to work)
        return super.enqueue(job, work)
    }

    companion object {
        private val pending = ConcurrentLinkedQueue<Pair<JobInfo, JobWorkItem>>()
        private val onHandleWork = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }

        @Suppress("UNCHECKED_CAST")
        fun runWork() {
            while (true) {
                val (job, work) = pending.poll() ?: return
                val service = Robolectric.buildService(Class.forName(job.service.className) as Class<Service>).create()
                onHandleWork.invoke(service.get(), work.intent)
                service.destroy()
            }
        }
    }
}
