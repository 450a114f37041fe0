package edu;

import android.app.Application;

import org.json.JSONObject;

import edu.bralavio.Comm;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The application the manifest names: loads assets/settings.json into Ka.c, then starts the ad
 * and analytics SDKs through Comm.appInit.
 */
public class KaApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// A missing or unreadable file is only logged. Ka.c keeps what it had, and the SDKs still
		// start below.
		try (InputStream is = getAssets().open("settings.json")) {
			Ka.c.putAll(toMap(new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8))));
		} catch (Exception e) {
			Ka.loge("==== settings.json not loaded: " + e);
		}
		Comm.appInit(this);
	}

	// Values become strings; a nested object, such as banner_margins, becomes a nested HashMap.
	private static HashMap toMap(JSONObject json) {
		HashMap map = new HashMap();
		for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
			String key = keys.next();
			Object value = json.opt(key);
			// JSON 320 becomes "320" and JSON null becomes "null"; an array becomes its JSON text.
			map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : String.valueOf(value));
		}
		return map;
	}
}
