// Stand-in for the ad SDK (not rebuilt here): an express banner. render() hands onRenderSuccess a
// plain coloured view of the size that the slot accepts.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the SDK, whose express ad renders fetched creative content, render() here posts a plain
 * coloured TextView sized from the slot's accepted dp size times screen density, and the slide
 * interval, dislike and download setters do nothing.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TextView view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdNative.MAIN.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            float width = slot.getExpressViewAcceptedWidth();
            float height = slot.getExpressViewAcceptedHeight();
            view = new TextView(context);
            view.setText("横幅广告");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.rgb(0xf1, 0xc4, 0x0f));
            view.setLayoutParams(new FrameLayout.LayoutParams(Math.round(width * density), Math.round(height * density)));
            listener.onRenderSuccess(view, width, height);
        });
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
