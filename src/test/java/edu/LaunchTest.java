/*
 * Drives LogoActivity from launch to the game. It checks the launch screen's texts, the privacy
 * dialog with its links and consent, and the permission request with its answer. Then comes the
 * splash ad or, with ads off or a failing splash, a plain start of UnityPlayerActivity. Consent is
 * read from the td_ssj shared preferences, so agreedBefore stores it as a returning user would
 * have it. Timing checks rely on idleFor, because the activity's delays run only as the looper's
 * clock moves.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;
import com.zlzs.jdqs.mz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import edu.bralavio.LogoActivity;

/** The launch screen, the privacy flow, the permissions and the splash ad. */
public class LaunchTest extends AppTest {
	/**
	 * The two permissions the activity is expected to ask for; the request's length is checked
	 * against this count.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private static void agreedBefore() {
		// commit writes at once, so the value is already there when launch reads it.
		app().getSharedPreferences("td_ssj", 0).edit().putString("private_check", "true").commit();
	}

	private static String lastWebUrl() {
		// Both policy links and the privacy button open a dialog whose WebView loads the page;
		// this reads the URL it loaded last.
		return shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.priv_web)).getLastLoadedUrl();
	}

	private static void assertGameStartsAfter3s(LogoActivity logo) {
		// The game must start exactly 3000 ms after the point of call: the activity is still
		// running at 2900 ms and finishing at 3000 ms.
		idleFor(2900);
		assertFalse(logo.isFinishing());
		idleFor(100);
		assertTrue(logo.isFinishing());
		// getNextStartedActivity also takes the intent off the list, so a second call would give
		// an earlier one or null.
		Intent next = shadowOf(logo).getNextStartedActivity(); // the most recent
		assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void launchShowsAdviceCopyrightAndPrivacyDialog() throws Exception {
		// No consent is stored yet, so the launch shows the privacy dialog.
		LogoActivity logo = launch();
		String screen = screenText(logo.getWindow().getDecorView());
		assertTrue(screen.contains("健康游戏忠告"));
		assertTrue(screen.contains("著作权人"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String message = ((TextView) dialog.findViewById(R.id.pri_alert_dialog_message)).getText().toString();
		// The message carries the gameName from the settings.
		assertTrue(message.contains("欢迎您进入《示例游戏》"));
	}

	@Test
	public void firstRunLinksOpenPoliciesAndYesStoresConsent() throws Exception {
		LogoActivity logo = launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = dialog.findViewById(R.id.pri_alert_dialog_message);
		// The message is expected to hold two clickable links: the first loads private_url with 2
		// appended, and the second loads private_url itself.
		ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
		String url = Ka.c.get("private_url").toString();
		links[0].onClick(message);
		assertEquals(url + 2, lastWebUrl());
		links[1].onClick(message);
		assertEquals(url, lastWebUrl());

		// Yes is expected to close the dialog, store the consent as the string true, tell the game
		// through UnitySendMessage and ask for both permissions.
		dialog.findViewById(R.id.pri_alert_dialog_yes).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("true", LogoActivity.getSp("private_check"));
		assertTrue(logged("UnitySendMessage PrivacyManager.OnPrivacyAgreed(true)"));
		assertEquals(PERMISSIONS.length, shadowOf(logo).getLastRequestedPermission().requestedPermissions.length);
	}

	@Test
	public void returningUserSkipsDialogAndAnswerLoadsSplash() throws Exception {
		agreedBefore();
		LogoActivity logo = launch();
		// A stored consent skips the dialog but still sends the agreement to the game and asks for
		// the permissions.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(logged("PrivacyManager.OnPrivacyAgreed(true)"));
		assertNotNull(shadowOf(logo).getLastRequestedPermission());

		// Even with both permissions denied, the answer goes on to load the splash ad.
		logo.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		idle();
		assertTrue(logged("=== Splash onSplashAdLoad"));
	}

	@Test
	public void answerWithAdsOffGoesStraightToGame() throws Exception {
		agreedBefore();
		// With ads off, the answer skips the splash load and the game starts 3 s later.
		Ka.AD_OPEN = false;
		LogoActivity logo = launch();
		logo.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertFalse(logged("loadSplash"));
		assertGameStartsAfter3s(logo);
	}

	@Test
	public void grantedWithAdsOffGoesStraightToGame() throws Exception {
		agreedBefore();
		// The permissions are granted before launch, so the activity goes on without asking once
		// its posted work runs.
		shadowOf(app()).grantPermissions(PERMISSIONS);
		Ka.AD_OPEN = false;
		LogoActivity logo = launch();
		idle();
		assertFalse(logged("loadSplash"));
		assertGameStartsAfter3s(logo);
	}

	@Test
	public void grantedUserSeesSplashThenGame() throws Exception {
		agreedBefore();
		shadowOf(app()).grantPermissions(PERMISSIONS);
		LogoActivity logo = launch();
		assertNull(shadowOf(logo).getLastRequestedPermission());
		idle();
		assertTrue(logged("=== Splash onAdShow"));
		assertTrue(screenText(logo.getWindow().getDecorView()).contains("开屏广告"));
		// The splash ends after 3000 ms of looper time and its view is removed; the game start
		// then waits a further 3 s.
		idleFor(3000);
		assertTrue(logged("=== Splash onAdTimeOver"));
		assertFalse(screenText(logo.getWindow().getDecorView()).contains("开屏广告"));
		assertGameStartsAfter3s(logo);
	}

	@Test
	public void splashWithoutIdGoesOn() throws Exception {
		agreedBefore();
		shadowOf(app()).grantPermissions(PERMISSIONS);
		// An empty splash id gives a splash error, and the flow still reaches the game.
		Ka.c.put("ssj_splash_id", "");
		LogoActivity logo = launch();
		idle();
		assertTrue(logged("=== Splash onError"));
		assertGameStartsAfter3s(logo);
	}

	@Test
	public void comingBackAfterStopGoesOnOnceAgreed() throws Exception {
		// Built without the launcher intent and with no consent stored; coming back through stop
		// and restart must not go on until yes is pressed, and after yes the same return starts
		// the game 3 s later.
		ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class).setup();
		controller.pause().stop().restart().start().resume();
		idleFor(3000);
		assertFalse(controller.get().isFinishing()); // the privacy dialog still waits for an answer
		ShadowDialog.getLatestDialog().findViewById(R.id.pri_alert_dialog_yes).performClick();
		controller.pause().stop().restart().start().resume();
		assertGameStartsAfter3s(controller.get());
	}
}
