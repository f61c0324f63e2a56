/*
 * Starts Firebase Analytics and copies the app instance id and the messaging registration token
 * into TGA user properties through AnalyticsManager.logTga. Both values arrive in asynchronous
 * task callbacks after initialize has returned. logEvent relies on initialize having set the
 * analytics field first.
 */
package xfun.game.analytics.firebase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import xfun.game.log.Logger;
import xfun.game.tracking.AnalyticsManager;
import xfun.game.tracking.tga.TgaProperty;

public class FirebaseTracker {
  private FirebaseAnalytics analytics;

  public FirebaseTracker() {

  }

  public void initialize(Context context) {
    analytics = FirebaseAnalytics.getInstance(context);

    Task<String> faidTask = analytics.getAppInstanceId();
    // Runs only when the id task succeeds; a failed lookup writes nothing and logs nothing.
    faidTask.addOnSuccessListener(new OnSuccessListener<String>() {
      @Override public void onSuccess(String appInstanceId) {
        AnalyticsManager.logTga("FAID", appInstanceId, TgaProperty.SetMode.PropertySet);
      }
    });

    // Get token
    FirebaseMessaging.getInstance().getToken()
        .addOnCompleteListener(new OnCompleteListener<String>() {
          @Override
          public void onComplete(@NonNull Task<String> task) {
            // A failed token fetch is only logged. An empty token is also skipped further down, so
            // no property is written in either case.
            if (!task.isSuccessful()) {
              Logger.log("Fetching FCM registration token failed");
              return;
            }

            // Get new FCM registration token
            String token = task.getResult();

            // Log
            Logger.log("FcmToken: " + token);

            if (!TextUtils.isEmpty(token)) {
              AnalyticsManager.logTga("u_firebase_regis_token", token, TgaProperty.SetMode.PropertySet);
            }
          }
        });

  }

  public void logEvent(String event, Bundle bundle) {
    analytics.logEvent(event, bundle);
  }
}
