/*
 * Gives network work RxJava's io scheduler, whose thread pool grows on demand.
 */
package rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object SchedulerProvider {
    fun networkScheduler(): Scheduler = Schedulers.io()
}
