package edu;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings and shared helpers of the bridge: the settings map, the ad switch, logs, the position
 * ids and ready flags per ad type, alerts and the message to the game.
 */
public class Ka {
	private static final String TAG = "Ka";
	/**
	 * Holds strings, or nested HashMaps for JSON objects; stays empty if settings.json fails to
	 * load.
	 */
	public static final HashMap c = new HashMap(); // 配置, 由 KaApplication 读取 settings.json
	public static boolean AD_OPEN = true; // 广告开关

	private static final HashMap<String, ArrayList<String>> posIds = new HashMap<>();
	private static final HashMap<String, Integer> posIndex = new HashMap<>();
	private static final HashMap<String, Boolean> ready = new HashMap<>();

	public static void logi(String msg) {
		Log.i(TAG, msg);
	}

	public static void loge(String msg) {
		Log.e(TAG, msg);
	}

	public static void addPosId(String type, String id) {
		// The first id of a type also starts its index at 0, so posIndex has a type whenever
		// posIds does.
		if (!posIds.containsKey(type)) {
			posIds.put(type, new ArrayList<String>());
			posIndex.put(type, 0);
		}
		// Duplicates are kept: an id added twice comes up twice in each round.
		posIds.get(type).add(id);
	}

	// The id offset places after the one in use; null for a type with no id.
	public static String getPosId(String type, int offset) {
		ArrayList<String> ids = posIds.get(type);
		if (ids == null) return null;
		// With three ids, index 2 and offset 2 give ids.get(4 % 3), the second id. The sum must
		// not go below zero, because Java's % keeps the sign and get would then throw.
		return ids.get((posIndex.get(type) + offset) % ids.size());
	}

	// Returns the id in use and moves on to the next one, wrapping round after the last.
	public static String nextPosId(String type) {
		String id = getPosId(type, 0);
		// The wrap uses the current size, so an id added later joins the round.
		if (id != null) posIndex.put(type, (posIndex.get(type) + 1) % posIds.get(type).size());
		return id;
	}

	public static void setReady(String type, boolean flag) {
		ready.put(type, flag);
	}

	public static boolean isReady(String type) {
		// Reads false for a type never set.
		return Boolean.TRUE.equals(ready.get(type));
	}

	public static void alert(final Activity activity, final String msg) {
		// Posted to the UI thread, so callers on any thread may use it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null listener on the button only dismisses the dialog.
				new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("确定", null).show();
			}
		});
	}

	public static void alert(String msg) {
		alert(UnityPlayerActivity.activity, msg);
	}

	public static void toast(final String msg) {
		UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(UnityPlayerActivity.activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// A normal launch: the activity is its task's root, not one opened again on top of the game.
	public static boolean isMain(Activity activity) {
		return activity.isTaskRoot();
	}

	public static boolean isGoMain() {
		return edu.bralavio.Comm.isGoMain();
	}

	public static void unitySendMessage(String obj, String fn, String msg) {
		UnityPlayer.UnitySendMessage(obj, fn, msg);
	}
}
