// Stand-in for the ad SDK (not rebuilt here): a splash ad. Its view is a plain coloured panel; once
// shown, its countdown ends in onAdTimeOver, and a tap on it skips.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Unlike the SDK's splash, the view is a plain panel: attaching it posts onAdShow and, 3000 ms
 * later, onAdTimeOver, and the click-eye and download setters do nothing.
 */
public class TTSplashAd {
    static final int COUNTDOWN_MS = 3000;
    private final TextView view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("开屏广告\n点击跳过");
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0x8c));
        view.setOnClickListener(v -> listener.onAdSkip());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.post(() -> listener.onAdShow(v, getInteractionType()));
                v.postDelayed(() -> listener.onAdTimeOver(), COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
