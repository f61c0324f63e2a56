/*
 * Checks, with WorkManager's test helper, that a request for the
 * MyFirebaseMessagingService$MyWorker class ends in SUCCEEDED.
 */
package xfun.game.analytics.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {

  @Test public void workManagerRunsTheWorkerToSuccess() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The test WorkManager runs enqueued work on a synchronous executor, so the worker finishes
    // inside enqueue.
    WorkManagerTestInitHelper.initializeTestWorkManager(context);
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyFirebaseMessagingService$MyWorker.class).build();
    WorkManager workManager = WorkManager.getInstance(context);
    // Blocks until the enqueue has completed, so the state read next is final.
    workManager.enqueue(request).getResult().get();
    assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
  }
}
