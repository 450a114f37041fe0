// Stand-in for the ad SDK (not rebuilt here): the splash's click-eye step.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean isSupport);
}
