// Stand-in for the Unity engine's player (the engine is not rebuilt here): messages meant for the
// game's GameObjects are logged, so a run or a test can read what the game was sent.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String param) {
        Log.i("Unity", gameObject + "." + method + "(" + param + ")");
    }
}
