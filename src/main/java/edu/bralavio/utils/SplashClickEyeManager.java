package edu.bralavio.utils;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Keeps the splash ad and its views for the splash's click-eye step (the small view left over the
 * game after the splash); LogoActivity turns the step off.
 */
public class SplashClickEyeManager {
	private static SplashClickEyeManager instance;
	private boolean supportSplashClickEye = false;
	private TTSplashAd splashAd;
	private View splashView;
	private View decorView;

	/**
	 * The context is not used. The first call creates the one instance and later calls return it.
	 */
	public static SplashClickEyeManager getInstance(Context context) {
		if (instance == null) {
			instance = new SplashClickEyeManager();
		}
		return instance;
	}

	public void setSupportSplashClickEye(boolean flag) {
		supportSplashClickEye = flag;
	}

	/**
	 * The views stay referenced until the next call replaces them.
	 */
	public void setSplashInfo(TTSplashAd ad, View splashView, View decorView) {
		this.splashAd = ad;
		this.splashView = splashView;
		this.decorView = decorView;
	}
}
