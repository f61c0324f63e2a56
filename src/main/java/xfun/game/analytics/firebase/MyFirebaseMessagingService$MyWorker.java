/*
 * WorkManager worker whose doWork reports success at once without doing anything, so any request
 * that schedules it completes with no side effects.
 */
package xfun.game.analytics.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyFirebaseMessagingService$MyWorker extends Worker {

    public MyFirebaseMessagingService$MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}
