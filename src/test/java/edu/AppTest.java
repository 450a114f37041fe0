/*
 * Base of the Robolectric tests. Before the first test it snapshots the static fields of the app's
 * stateful classes, and after each test it puts them back. It also gives helpers to start the
 * launcher or the game, search the log, move the main looper's clock and gather the shown text.
 * Subclasses call launch or startGame first, then drive the looper with idle or idleFor, because
 * posted and delayed work runs only then.
 */
package edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentaria.addwatchvideo.AddMoreGame;
import com.fentaria.addwatchvideo.AddPrivacyPolicy;
import com.fentaria.addwatchvideo.AddThreeButton;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import edu.bralavio.Comm;
import edu.bralavio.LogoActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Runs the app as Android does, under Robolectric, with the app's statics back as they began after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Only these classes' statics are saved and restored; a static elsewhere keeps its value from
	 * one test to the next.
	 */
	private static final Class<?>[] STATEFUL = {LogoActivity.class, Comm.class, Ka.class, AddMoreGame.class, AddPrivacyPolicy.class, AddThreeButton.class};
	/**
	 * Static, so the snapshot taken before the first test is kept for the later ones; each field
	 * is the key for its saved value.
	 */
	private static final Map<Field, Object> pristine = new HashMap<>();

	@Before
	public void keepPristineStatics() throws Exception {
		// The snapshot is taken only once, since a later one would hold what earlier tests left
		// behind.
		if (!pristine.isEmpty()) return;
		for (Class<?> c : STATEFUL) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) continue;
				f.setAccessible(true);
				Object v = f.get(null);
				// Maps are copied because the live map keeps changing in place; any other value is
				// kept by reference, so changes inside a mutable object are not undone.
				pristine.put(f, v instanceof Map ? new HashMap<>((Map<?, ?>) v) : v);
			}
		}
	}

	// The app keeps its state in statics, which outlive a test in Robolectric's sandbox.
	@After
	@SuppressWarnings("unchecked")
	public void restoreStatics() throws Exception {
		for (Map.Entry<Field, Object> e : pristine.entrySet()) {
			Object v = e.getKey().get(null);
			// Maps are refilled in place, final ones such as Ka.c included, because other code
			// holds that same instance; other final fields are left as they are.
			if (v instanceof Map) {
				((Map<Object, Object>) v).clear();
				((Map<Object, Object>) v).putAll((Map<Object, Object>) e.getValue());
			} else if (!Modifier.isFinal(e.getKey().getModifiers())) {
				// Non-final fields are set back, for example Ka.AD_OPEN back to true.
				e.getKey().set(null, e.getValue());
			}
		}
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity with the launcher's intent. */
	static LogoActivity launch() throws Exception {
		// The activity is taken from the manifest through the package manager; asSubclass throws
		// ClassCastException if the launcher is not a LogoActivity.
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<? extends LogoActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(LogoActivity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** The game's screen, as the game's scripts find it: running, with unityInit done. */
	static UnityPlayerActivity startGame() {
		// setup runs create, start, postCreate, resume and visible, so the activity is in front
		// before unityInit runs.
		UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		Comm.unityInit(game);
		return game;
	}

	static boolean logged(String text) {
		// A substring match over every log line since the last ShadowLog.clear.
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
	}

	static void idle() {
		// Runs the main-looper tasks due now without moving the clock; idleFor moves the paused
		// clock forward and runs what falls due on the way.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The texts of the shown TextViews under root, one a line. */
	static String screenText(View root) {
		// A view that is not visible hides its whole subtree, so nothing under it is read; a
		// TextView ends the recursion with its own text.
		if (root.getVisibility() != View.VISIBLE) return "";
		if (root instanceof TextView) return ((TextView) root).getText() + "\n";
		StringBuilder text = new StringBuilder();
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				text.append(screenText(((ViewGroup) root).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
