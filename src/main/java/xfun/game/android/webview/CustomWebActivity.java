/*
 * Shows a web page in an in-app WebView, taking the address and an optional header title from
 * intent extras. A back button starts UnityPlayerActivity.
 */
package xfun.game.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import xfun.game.log.Logger;

public class CustomWebActivity extends Activity {
  private ImageButton backButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    if (intent != null) {
      String url = intent.getStringExtra("my_webview_url");
      String title = intent.getStringExtra("my_webview_title");

      // Without a URL the layout is never set, so the later findViewById finds no button and the
      // click handler is skipped.
      if (!TextUtils.isEmpty(url)) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
          url = "https://" + url;
        }
        Logger.log("open webview url = " + url);
        setContentView(R.layout.custom_web);
        WebView webview = findViewById(R.id.mywebview);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.loadUrl(url);
        webview.getSettings().setJavaScriptEnabled(true);

        if (!TextUtils.isEmpty(title)) {
          TextView textView = findViewById(R.id.WebViewText);
          textView.setText(title);
        }

        // Loading the link in the same view and returning true keeps every followed link inside
        // this WebView instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
          @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
          }
        });
      }
    }

    try {
      backButton = findViewById(R.id.imageButton);
      if (backButton != null) {
        backButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // This activity is not finished here; it only starts UnityPlayerActivity.
            startActivity(new Intent(CustomWebActivity.this, UnityPlayerActivity.class));
          }
        });
      }
    } catch (Exception e) {

    }
  }
}
