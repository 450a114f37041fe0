// Stand-in for the ad SDK (not rebuilt here): the ad loader. Each load answers on the main thread,
// as a network answer would: an error for a slot with no code id, else an ad of its kind.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int ERROR_NO_ID = 40006;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    // Posts the answer; true when the slot has a code id, after an onError otherwise.
    private interface Answer {
        void run(boolean hasId);
    }

    private static void answer(AdSlot slot, Answer answer) {
        boolean hasId = slot.getCodeId() != null && !slot.getCodeId().isEmpty();
        MAIN.post(() -> answer.run(hasId));
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        answer(slot, hasId -> {
            if (!hasId) listener.onError(ERROR_NO_ID, "code id is empty");
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, hasId -> {
            if (!hasId) listener.onError(ERROR_NO_ID, "code id is empty");
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, hasId -> {
            if (!hasId) {
                listener.onError(ERROR_NO_ID, "code id is empty");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, hasId -> {
            if (!hasId) {
                listener.onError(ERROR_NO_ID, "code id is empty");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
