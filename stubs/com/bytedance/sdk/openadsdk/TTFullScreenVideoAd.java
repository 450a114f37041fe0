// Stand-in for the ad SDK (not rebuilt here): a full-screen video. Shown, it plays to its end:
// onAdShow, then after the video's length onVideoComplete and onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    static final int VIDEO_MS = 5000;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getFullVideoAdType() {
        return 0;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        listener.onAdShow();
        TTAdNative.MAIN.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onAdClose();
        }, VIDEO_MS);
    }
}
