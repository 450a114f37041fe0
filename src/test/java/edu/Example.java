package edu;

import android.view.View;

import com.fentaria.addwatchvideo.AddMoreGame;
import com.fentaria.addwatchvideo.AddPrivacyPolicy;
import com.fentaria.addwatchvideo.AddThreeButton;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import edu.bralavio.Comm;

import java.util.HashMap;

/**
 * Does what the game's scripts do on the running game: the ads through Comm and the three
 * overlays. Run by the README's example command, not by the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h800dp-mdpi") // a screen on which the three buttons' narrow-screen places lie
public class Example extends AppTest {
	@Test
	public void gameScripts() throws Exception {
		// Logs print as they happen from here on.
		ShadowLog.stream = System.out;
		UnityPlayerActivity game = startGame();
		Kb kb = new Kb(new Cb() {
			@Override
			public void callback() {
				System.out.println("== reward callback: the game gives the reward");
			}
		});
		for (String type : new String[]{"banner", "interstitial", "video"}) {
			Comm.initAD(type);
			// Passes an empty map as the third argument, where the other tests pass null.
			Cb task = Comm.createTask(type, kb, new HashMap());
			System.out.println("== createTask(" + type + ") gave " + task);
			task.callback();
			idle();
		}
		AddMoreGame.GetUserInfoAdd();
		AddPrivacyPolicy.GetPrivatePolicyButton();
		AddThreeButton.SetAddImage1();
		AddThreeButton.SetAddImage2();
		AddThreeButton.SetAddImage3();
		// 5 s lets the ads' timed steps run before the screen is read.
		idleFor(5000);
		View screen = game.getWindow().getDecorView();
		System.out.println("== game screen ==\n" + screenText(screen));
		// The target folder must already exist.
		StartApp.screenshot("example.png", screen);
		// Clicked after the screenshot, so the picture shows the untouched screen.
		for (View button : new View[]{AddMoreGame.imageView, AddThreeButton.Image1, AddThreeButton.Image2, AddThreeButton.Image3}) {
			button.performClick();
		}
	}
}
