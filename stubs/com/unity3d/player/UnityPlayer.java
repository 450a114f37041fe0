// Stand-in for the Unity engine: the game's scripts are not here, so a message meant for them is
// only logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", "UnitySendMessage " + obj + "." + method + "(" + msg + ")");
    }
}
