/*
 * Opens CustomWebActivity with a page address and a title passed as intent extras, then checks the
 * page loaded, the title shown, how links are handled and that the back button returns to the
 * game. A second case shows that with no address the layout holds no web view.
 */
package xfun.game.android.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomWebActivityTest {

  /**
   * setup takes the activity through create, start and resume, so its views are in place when the
   * test reads them.
   */
  private static CustomWebActivity open(String url, String title) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWebActivity.class)
        .putExtra("my_webview_url", url)
        .putExtra("my_webview_title", title);
    return Robolectric.buildActivity(CustomWebActivity.class, intent).setup().get();
  }

  @Test public void showsThePageKeepsLinksInsideAndGoesBackToTheGame() {
    CustomWebActivity activity = open("legal.example/terms", "Terms");
    WebView webView = activity.findViewById(R.id.mywebview);
    assertEquals("https://legal.example/terms", shadowOf(webView).getLastLoadedUrl());
    assertEquals("Terms", ((TextView) activity.findViewById(R.id.WebViewText)).getText().toString());

    // Returning true with the link then loaded by the same view keeps navigation inside this
    // screen; an address that already has a scheme is loaded unchanged.
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://legal.example/more"));
    assertEquals("http://legal.example/more", shadowOf(webView).getLastLoadedUrl());

    ImageButton back = activity.findViewById(R.id.imageButton);
    assertNotNull(back.getDrawable());
    back.performClick();
    // The click starts the game's activity rather than only finishing this one.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test public void withoutAUrlThereIsNoPage() {
    CustomWebActivity activity = open(null, "Terms");
    // With a null address no web view is set up, so the lookup by id finds nothing.
    assertNull(activity.findViewById(R.id.mywebview));
  }
}
