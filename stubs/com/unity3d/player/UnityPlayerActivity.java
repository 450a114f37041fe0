// Stand-in for the Unity engine's activity: a plain screen in place of the game, which keeps
// itself in the statics that the game's plug-ins use.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {
    public static Activity activity;
    public static Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mcontext = this;
        FrameLayout game = new FrameLayout(this);
        game.setBackgroundColor(Color.GRAY);
        setContentView(game);
    }
}
