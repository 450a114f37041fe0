/*
 * Checks, through AppTest's Robolectric run, that the app's start brings up the ad SDK and
 * analytics from the loaded settings, and that the game's ad calls through Comm behave as
 * expected. initAD registers ids per type, and createTask gives a show callback, or null for a
 * type it does not handle. Banner, interstitial and video are each checked. Changes made here to
 * Ka.c or Ka.AD_OPEN last only for one test, since AppTest puts the statics back afterwards.
 * Timing rests on the main looper's clock: idle runs posted work and idleFor moves time forward.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import edu.bralavio.Comm;

/** The SDKs' start and the ads that the game asks for through Comm. */
@Config(qualifiers = "xhdpi")
public class AdTest extends AppTest {
	/**
	 * Counts the runs of kb's done callback; only the video test reads it, to see one reward per
	 * verified play.
	 */
	private int rewards = 0;
	private final Kb kb = new Kb(new Cb() {
		@Override
		public void callback() {
			rewards++;
		}
	});

	@Test
	public void appStartInitialisesSdkAndAnalyticsFromSettings() {
		// Robolectric creates the application before each test, so these lines come from the app's
		// own start with settings.json already loaded.
		assertTrue(logged("==== init AD app_id:5100001"));
		assertTrue(logged("==== init SSJ success!"));
		assertTrue(logged("init appkey:6100000000000000000001 channel:default"));
		assertTrue(logged("setPageCollectionMode AUTO"));

		// Clearing the log leaves only the second appInit's output; with an empty umeng_appkey the
		// ad SDK still starts, and the not-configured message is logged in place of the analytics
		// start.
		ShadowLog.clear();
		Ka.c.put("umeng_appkey", "");
		Comm.appInit(app());
		assertTrue(logged("init SSJ success!"));
		assertTrue(logged("未配置友盟"));

		ShadowLog.clear();
		// With ads off, appInit is expected to start neither the ad SDK nor analytics.
		Ka.AD_OPEN = false;
		Comm.appInit(app());
		assertFalse(logged("init SSJ"));
		assertFalse(logged("UMConfigure"));
	}

	@Test
	public void initAdRegistersIdsAndCreateTaskRefusesUnknownType() {
		// Banner and interstitial ids can be read back through Ka.getPosId; video is expected to
		// start loading with its id at once.
		startGame();
		Comm.initAD("interstitial");
		Comm.initAD("banner");
		Comm.initAD("video");
		assertEquals("946100002", Ka.getPosId("interstitial", 0));
		assertEquals("946100001", Ka.getPosId("banner", 0));
		assertTrue(logged("loadVideo cId:946100003"));
		// splash is not a type createTask handles, so it gives null and logs an error.
		assertNull(Comm.createTask("splash", kb, null));
		assertTrue(logged("kdInitsPara ERROR"));
	}

	@Test
	public void bannerFollowsSettingsAndCloses() {
		UnityPlayerActivity game = startGame();
		Comm.initAD("banner");
		Comm.createTask("banner", kb, null).callback();
		idle();
		ViewGroup content = game.findViewById(android.R.id.content);
		// The banner's container is expected to be the last child added to the content view, with
		// the sized holder as its first child.
		ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		ViewGroup bannerIn = (ViewGroup) container.getChildAt(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerIn.getLayoutParams();
		// At xhdpi the density is 2, so 640 px is the banner_width of 320 and the margin of 20 px
		// is the 10 under banner_margins key 3; 81 is Gravity.BOTTOM (80) with CENTER_HORIZONTAL
		// (1).
		assertEquals(640, params.width);
		assertEquals(100, params.height);
		assertEquals(20, params.bottomMargin);
		assertEquals(81, params.gravity);
		View ad = bannerIn.getChildAt(0);
		assertEquals(640, ad.getLayoutParams().width);
		assertEquals(100, ad.getLayoutParams().height);

		// closeBanner detaches the container, but the ad view is expected to leave its holder only
		// on onDestroy.
		Comm.closeBanner();
		assertNull(container.getParent());
		Comm.onDestroy(game);
		assertNull(ad.getParent());
	}

	@Test
	public void interstitialShowsOnceCachedAndRefusesSecondWhileShown() {
		startGame();
		Comm.initAD("interstitial");
		Cb show = Comm.createTask("interstitial", kb, null);
		show.callback();
		idle();
		assertTrue(logged("=== inter, onAdShow"));

		ShadowLog.clear();
		show.callback();
		idle();
		assertTrue(logged("插屏已经在显示了"));
		assertFalse(logged("onAdShow"));

		idleFor(5000);
		assertTrue(logged("=== inter, onAdClose"));
		show.callback();
		idle();
		assertTrue(logged("=== inter, onAdShow"));
	}

	@Test
	public void verifiedRewardRunsDoneCallback() {
		startGame();
		Comm.initAD("video");
		idle();
		assertTrue(Ka.isReady("video"));
		Comm.createTask("video", kb, null).callback();
		assertTrue(logged("=== video onAdShow"));
		assertEquals(0, rewards);
		idleFor(5000);
		assertEquals(1, rewards);

		Comm.showVideo(kb); // the played ad is gone: loads a new one and shows it once cached
		idle();
		idleFor(5000);
		assertEquals(2, rewards);
	}

	@Test
	public void videoWithoutIdAlerts() {
		startGame();
		Ka.c.put("ssj_video_id", "");
		Comm.initAD("video");
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("目前暂无广告, 请稍后再试.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
