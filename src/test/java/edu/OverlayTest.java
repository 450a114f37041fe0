/*
 * Checks the overlays that the game's scripts call: the more-games image with its support text,
 * the privacy button and the three buttons. Each is added straight to the game's content view with
 * a bitmap and passes its tap on. Its remove call hides it and its add call shows it again. The
 * three buttons' places are checked on a narrow and a wide screen, given in dp and converted with
 * the screen density.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fentaria.addwatchvideo.AddMoreGame;
import com.fentaria.addwatchvideo.AddPrivacyPolicy;
import com.fentaria.addwatchvideo.AddThreeButton;
import com.unity3d.player.UnityPlayerActivity;
import com.zlzs.jdqs.mz.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The overlays that the game's scripts show over the game. */
public class OverlayTest extends AppTest {
	/**
	 * Shown means a direct child of the content view, visible and holding a loaded bitmap; the
	 * cast fails if the drawable is not a BitmapDrawable.
	 */
	private static void assertShownOver(UnityPlayerActivity game, ImageView image) {
		assertSame(game.findViewById(android.R.id.content), image.getParent());
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	@Test
	public void moreGamesShowsTapsHidesAndShowsAgain() {
		UnityPlayerActivity game = startGame();
		AddMoreGame.GetUserInfoAdd();
		assertShownOver(game, AddMoreGame.imageView);
		assertEquals("客服邮箱：support@mail.example", AddMoreGame.textView.getText().toString());
		// A tap on the image is expected to log jumpLeisureSubject.
		AddMoreGame.imageView.performClick();
		assertTrue(logged("jumpLeisureSubject"));

		// Remove hides the views with INVISIBLE and leaves them in place, so the next add only
		// makes them visible again.
		AddMoreGame.GetUserInfoRemove();
		assertEquals(View.INVISIBLE, AddMoreGame.imageView.getVisibility());
		assertEquals(View.INVISIBLE, AddMoreGame.textView.getVisibility());
		AddMoreGame.GetUserInfoAdd();
		assertEquals(View.VISIBLE, AddMoreGame.imageView.getVisibility());
		assertEquals(View.VISIBLE, AddMoreGame.textView.getVisibility());
	}

	@Test
	public void privacyButtonOpensPolicyAndHides() {
		UnityPlayerActivity game = startGame();
		AddPrivacyPolicy.GetPrivatePolicyButton();
		assertShownOver(game, AddPrivacyPolicy.imageView);
		AddPrivacyPolicy.imageView.performClick();
		WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.priv_web);
		// The privacy button opens the same policy dialog as the launch flow, loading private_url.
		assertEquals(Ka.c.get("private_url"), shadowOf(web).getLastLoadedUrl());

		AddPrivacyPolicy.RemovePrivatePolicyButton();
		assertEquals(View.INVISIBLE, AddPrivacyPolicy.imageView.getVisibility());
		ViewGroup content = game.findViewById(android.R.id.content);
		// Counting the children before showing it again catches a second button being added.
		int views = content.getChildCount();
		AddPrivacyPolicy.GetPrivatePolicyButton(); // shown again: the same button, not a second one
		assertEquals(View.VISIBLE, AddPrivacyPolicy.imageView.getVisibility());
		assertEquals(views, content.getChildCount());
	}

	/**
	 * Starts a new game, shows the three buttons and checks each one's margins and that its tap
	 * sends its message; removal here gives GONE, unlike the INVISIBLE of the other overlays.
	 */
	private static void threeButtonsAt(int[][] marginsDp) {
		UnityPlayerActivity game = startGame();
		AddThreeButton.SetAddImage1();
		AddThreeButton.SetAddImage2();
		AddThreeButton.SetAddImage3();
		ImageView[] images = {AddThreeButton.Image1, AddThreeButton.Image2, AddThreeButton.Image3};
		String[] messages = {"PauseMenu.Quit(0)", "GameManager.OnGameWin(0)", "GameManager.OnNextClick(0)"};
		// Margins are given in dp and compared after rounding dp times density, e.g. 305 dp at
		// xhdpi density 2 gives 610 px.
		float density = game.getResources().getDisplayMetrics().density;
		for (int i = 0; i < 3; i++) {
			assertShownOver(game, images[i]);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) images[i].getLayoutParams();
			assertEquals(Math.round(marginsDp[i][0] * density), params.leftMargin);
			assertEquals(Math.round(marginsDp[i][1] * density), params.topMargin);
			images[i].performClick();
			// The logged line names the game object, the method and the argument 0 that the tap
			// sends.
			assertTrue(logged("UnitySendMessage " + messages[i]));
		}
		AddThreeButton.RemoveImage1();
		AddThreeButton.RemoveImage2();
		AddThreeButton.RemoveImage3();
		for (ImageView image : images) {
			assertEquals(View.GONE, image.getVisibility());
		}
	}

	@Test
	@Config(qualifiers = "w400dp-h800dp-xhdpi")
	public void threeButtonsOnNarrowScreen() {
		// A 400 by 800 dp screen takes the narrow-screen places expected here.
		threeButtonsAt(new int[][]{{570, 0}, {305, 652}, {305, 699}});
	}

	@Test
	@Config(qualifiers = "w900dp-h480dp-xhdpi")
	public void threeButtonsOnWideScreen() {
		// A 900 by 480 dp screen takes the wide-screen places.
		threeButtonsAt(new int[][]{{650, 0}, {0, 240}, {0, 270}});
	}
}
