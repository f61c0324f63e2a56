// Stand-in for the Unity engine's activity (the engine is not rebuilt here): an empty screen
// where the game would run.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
