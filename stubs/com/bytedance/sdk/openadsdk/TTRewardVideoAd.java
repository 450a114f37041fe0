// Stand-in for the ad SDK (not rebuilt here): a reward video. Shown, it plays to its end:
// onAdShow, then after the video's length onVideoComplete, a verified reward and onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    static final int VIDEO_MS = 5000;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    // The stand-in offers no second play, so this listener is never called.
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getRewardVideoAdType() {
        return 0;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        TTAdNative.MAIN.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onAdClose();
        }, VIDEO_MS);
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showRewardVideoAd(activity);
    }
}
