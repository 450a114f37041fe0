// Stand-in for the game centre SDK: there is no game centre here, so the jump is only logged.
package com.nearme.game.sdk;

import android.util.Log;

public class GameCenterSDK {
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "jumpLeisureSubject: open the game centre's leisure page");
    }
}
