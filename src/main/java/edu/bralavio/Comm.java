/*
 * Bridges calls from the game side to the TTAd SDK for banner, full-screen interstitial and
 * rewarded video ads, and also sets up Umeng analytics, shows a privacy-policy dialog and exits
 * the process. Call order matters: appInit(Application) configures the SDKs, unityInit stores the
 * Activity that later UI calls use, initAD registers a slot id per ad type, and createTask wraps a
 * show call in a Cb to run later. All state is static and shared: the current ad objects, the Kb
 * each show call passed in, and flags such as isInterShow and isVideoLoading that gate repeat
 * requests. View work is posted to the Activity's UI thread, and SDK listener callbacks update
 * those same flags.
 */
package edu.bralavio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zlzs.jdqs.mz.R;

import edu.Cb;
import edu.Ka;
import edu.Kb;

import java.util.HashMap;
import java.util.List;

public class Comm {
	private static Activity mainActivity; // 启动本Activity
	private static TTNativeExpressAd bannerAd;  // 横幅广告
	private static FrameLayout bannerContainer; // 横幅广告父节点
	private static Kb bannerKb; // 横幅执行体

	private static TTFullScreenVideoAd interAd; // 插屏广告
	private static boolean isInterShow = false; // 插屏是否正在展示
	private static Kb interKb; // 插屏执行体
	/**
	 * Epoch-millisecond deadline set 60000 ms after a show starts; while isInterShow is true and
	 * the clock has not passed it, further showInter calls are dropped.
	 */
	private static long interShowOutTime = 0; // 插屏广告展示超时

	private static TTAdNative videoAdNative; // 视频广告
	private static TTRewardVideoAd rewardVideoAd;	// 视频广告
	private static boolean isVideoLoading = false; // 是否在读取视频广告, 为false
	private static boolean isVideoAutoShow = false; // load之后马上show
	private static Kb videoKb; // 视频执行体

//unity调用
	public static final void unityInit(Activity activity){
		// Must run before alertPrivate, dpToPx and the show methods, which all use the stored
		// Activity directly; only exit checks for it first.
		mainActivity = activity;
	}
	public static final void exit(){
		if(mainActivity == null){
			Ka.loge("[exit]unityInit not finished.");
			return;
		}
		mainActivity.finish();
		java.lang.System.exit(0); // 要杀死进程
	}
	public static final void pay(String feeCode, int amountYuan, String productName){
		Ka.logi("===> pay:"+feeCode+","+amountYuan+","+productName);
	}
	public static final void payWithSuc(String feeCode, int amountYuan, String productName, String sucObj, String sucFn){
		pay(feeCode, amountYuan, productName);
	}
	public static final boolean isGoMain(){
		return true;
	}
	// 显示隐私政策
	public static final void alertPrivate(){
		// Inflation and dialogs have to happen on the UI thread, so the work is posted there and
		// the call returns at once. The positive button has no listener, so tapping it just
		// dismisses the dialog. private_url must be present, since toString() is called on the
		// lookup result.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WebView webView = (WebView) mainActivity.getLayoutInflater().inflate(R.layout.priv_alert_web, null);
				webView.loadUrl(Ka.c.get("private_url").toString());
				new AlertDialog.Builder(mainActivity).setView(webView).setPositiveButton("确定", null).show();
			}
		});
	}
	public static final void onResume(Activity activity){
	}
	public static final void onPause(Activity activity){
	}
	public static final void onDestroy(Activity activity){
		// The banner is released through its destroy(), while the interstitial reference is simply
		// dropped.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		if (interAd != null) {
			interAd = null;
		}

	}
	public static final void onActivityResult(int requestCode, int resultCode, Intent data){
	}
	public static final void onStop(){
	}
	public static final void onStart(){
	}

//穿山甲
	public static final void appInit(Application app){
		// When Ka.AD_OPEN is false the method returns before either SDK is set up, so Umeng
		// analytics is skipped as well as ads.
		if(!Ka.AD_OPEN){
			Ka.logi("==== init AD AD_OPEN is false!");
			return;
		}
		// 穿山甲配置
		String ssj_app_id = (String) Ka.c.get("ssj_app_id");
		Ka.logi("==== init AD app_id:" + ssj_app_id);
		// 穿山甲SDK初始化
		TTAdSdk.init(app,
				new TTAdConfig.Builder()
						.appId(ssj_app_id)
						.useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
						.appName(Ka.c.get("gameName").toString())
						.titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
						.allowShowNotify(true) //是否允许sdk展示通知栏提示
						.directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI) //允许直接下载的网络状态集合
						.supportMultiProcess(false) //是否支持多进程，true支持
						.build(),
				new TTAdSdk.InitCallback() {
					@Override
					public void success() {
						Ka.loge("==== init SSJ success!");
					}

					@Override
					public void fail(int code, String msg) {
						Ka.loge("==== init SSJ fail!!"+code+","+msg);
					}
				});

		// 友盟统计
		if (Ka.c.containsKey("umeng_appkey") && !Ka.c.get("umeng_appkey").equals("")) {
			String umeng_appkey = Ka.c.get("umeng_appkey").toString();
			String umeng_channel = Ka.c.get("umeng_channel").toString();
			Ka.logi("=== 友盟key:" + umeng_appkey + ",channel:" + umeng_channel);
			UMConfigure.init(app, umeng_appkey, umeng_channel, UMConfigure.DEVICE_TYPE_PHONE, null);
			//设置页面采集粒度
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		} else {
			Ka.logi("=== 未配置友盟");
		}
	}

	/**
	 * Each branch hands the configured slot id for its type to Ka.addPosId. Only video also starts
	 * a preload, so a later showVideo can play at once. An unrecognised kType is logged and
	 * otherwise ignored.
	 */
	public static final void initAD(String kType){
		Ka.logi("===> initAD:"+kType);
		if (kType.equals("interstitial")) { // 插屏广告
			Ka.addPosId("interstitial", (String) Ka.c.get("ssj_inter_id"));
		} else if (kType.equals("video")) { // 视频广告
			Ka.addPosId("video", (String) Ka.c.get("ssj_video_id"));
			loadVideo();
		} else if (kType.equals("banner")) { // 横幅广告
			Ka.addPosId("banner", (String) Ka.c.get("ssj_banner_id"));
		}
	}

	/**
	 * Returns a Cb that defers the show call until its callback() runs, passing along the given
	 * Kb. Any type other than the three names logs an error and yields null.
	 */
	public static final Cb createTask(String kType, Kb kb, HashMap kdConf){
		if (kType.equals("interstitial")) {
			return new Cb() {
				@Override
				public void callback() {
					showInter(kb);
				}
			};
		} else if (kType.equals("banner")) {
			return new Cb() {
				@Override
				public void callback() {
					showBanner(kb);
				}
			};
		} else if (kType.equals("video")) {
			return new Cb() {
				@Override
				public void callback() {
					showVideo(kb);
				}
			};
		} else {
			Ka.loge("===> [ERR!!!!!!]kdInitsPara ERROR!");
		}
		return null;
	}

	public static void onShowKds(String kType, int ordId, String posId, String srvJson){
	}

	/**
	 * Scales by the screen density: at density 2.75, 50 dp gives 137.5, which Math.round turns
	 * into 138 px.
	 */
	public static int dpToPx(int dp) {
		DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
		return Math.round(dp * displayMetrics.density);
	}

	// [banner]显示横幅广告
	public static final void showBanner(Kb kb){
		 // The Kb is stored before the UI work is posted, so closeBanner can act as soon as the
		 // container exists.
		 bannerKb = kb;

		 mainActivity.runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
					// 删除旧的横幅容器
					if (bannerContainer != null) {
						ViewGroup parentView = (ViewGroup) bannerContainer.getParent();
						if (parentView != null) {
							parentView.removeView(bannerContainer);
						}
					}
					// 父节点，完全填充屏幕
					bannerContainer = new FrameLayout(mainActivity);
					FrameLayout.LayoutParams globalParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					// addContentView lays the full-screen container over the Activity's existing
					// content, so the inner frame can be placed anywhere by gravity and margins.
					mainActivity.addContentView(bannerContainer, globalParams);
					// 广告内容节点
					final FrameLayout bannerIn = new FrameLayout(mainActivity);
					FrameLayout.LayoutParams bannerInParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

					// 广告宽度
					int bannerWidthDp = 0;
					int bannerHeightDp = 0;
					// banner_width and banner_height are strings parsed with Integer.parseInt, so
					// a non-numeric value throws NumberFormatException. For example, banner_width
					// "320" with no banner_height gives a frame 320 dp wide with WRAP_CONTENT
					// height. A width of 0 or below keeps the default WRAP_CONTENT params.
					if(Ka.c.containsKey("banner_width")){
						bannerWidthDp = Integer.parseInt((String) Ka.c.get("banner_width"));
						bannerHeightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
						// A banner_height of one character is ignored and the height stays
						// WRAP_CONTENT (-2), which is kept as it is rather than scaled to pixels.
						if(Ka.c.containsKey("banner_height") && Ka.c.get("banner_height").toString().length()>1){
							bannerHeightDp = Integer.parseInt((String) Ka.c.get("banner_height"));
						}

						if(bannerWidthDp > 0){
							bannerInParams = new FrameLayout.LayoutParams(dpToPx(bannerWidthDp), bannerHeightDp == ViewGroup.LayoutParams.WRAP_CONTENT ? bannerHeightDp : dpToPx(bannerHeightDp));
						}
					}
					// banner_margins is a map keyed by the strings "0" to "3" for left, top, right
					// and bottom in dp. Missing keys stay 0, and each value is converted to
					// pixels. The margins apply to whichever params were chosen above.
					if(Ka.c.containsKey("banner_margins")){
						int[] tmpMargins = {0,0,0,0}; // left,top,right,bottom
						HashMap marginsConf = (HashMap) Ka.c.get("banner_margins");
						for(int i=0;i<tmpMargins.length;++i){
							if(marginsConf.get(String.valueOf(i))!=null){
								tmpMargins[i] = Integer.parseInt(marginsConf.get(String.valueOf(i))
										.toString());
							}
						}
						bannerInParams.setMargins(
								dpToPx(tmpMargins[0])
								,dpToPx(tmpMargins[1])
								,dpToPx(tmpMargins[2])
								,dpToPx(tmpMargins[3]));
					}

					// banner_gravity is a Gravity bit mask written as a decimal string. Without
					// it, the frame is centred horizontally and sits at the container's top.
					int bannerInGrav = Gravity.CENTER_HORIZONTAL;
					if(Ka.c.containsKey("banner_gravity")){
						bannerInGrav = Integer.parseInt((String) Ka.c.get("banner_gravity"));
					}
					bannerInParams.gravity = bannerInGrav;
					Ka.logi("===> banner gravity:"+bannerInParams.gravity);

					bannerContainer.addView(bannerIn, bannerInParams);
					String cId = Ka.getPosId("banner", 0);
					Ka.logi("===> showBanner cId:" + cId);
					// The request size is worked out separately from the layout. Zero, negative or
					// WRAP_CONTENT (-2) values fall back to 450 x 50 dp, so a width of 320 with no
					// height requests 320 x 50 dp while the frame itself stays WRAP_CONTENT high.
					if(bannerWidthDp<=0){
						bannerWidthDp = 450;
					}
					if(bannerHeightDp<=0){
						bannerHeightDp = 50;
					}
					AdSlot adSlot = new AdSlot.Builder()
							.setCodeId(cId)
							.setAdCount(1) //请求广告数量为1到3条
							.setExpressViewAcceptedSize(bannerWidthDp, bannerHeightDp) //期望模板广告view的size,单位dp
							.build();

					// Loading is asynchronous: the listener below runs later, and the banner
					// becomes visible only once rendering succeeds.
					TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
					mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
						@Override
						public void onError(int code, String message) {
							Ka.logi("=== banner onError:" + code + ",msg:" + message);
							// A failed load detaches the container built above, so no empty frame
							// stays over the content.
							closeBanner();
						}

						@Override
						public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
							if (ads == null || ads.size() == 0) {
								return;
							}
							Ka.logi("=== banner onNativeExpressAdLoad");
							// The previous banner ad is destroyed before the new one replaces it,
							// so only one TTNativeExpressAd is held at a time.
							if (bannerAd != null) {
								bannerAd.destroy();
							}
							bannerAd = ads.get(0);
							// 30 * 1000 gives a 30000 ms slide interval.
							bannerAd.setSlideIntervalTime(30*1000);
							bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
								@Override
								public void onAdClicked(View view, int type) {
									Ka.logi("=== banner onAdClicked");
								}

								@Override
								public void onAdShow(View view, int type) {
									Ka.logi("=== banner onAdShow");
								}

								@Override
								public void onRenderFail(View view, String msg, int code) {
									Ka.logi("=== banner onRenderFail");
									Ka.nextPosId("banner");
									Ka.setReady("banner", false);
								}

								@Override
								public void onRenderSuccess(View view, float width, float height) {
									Ka.logi("=== banner onRenderSuccess");
									// The rendered view replaces anything left in the inner frame,
									// so a re-render shows one ad view, not several.
									bannerIn.removeAllViews();
									bannerIn.addView(view);
								}
							});

							// The interaction listener is attached before this call, so the render
							// result reaches onRenderSuccess or onRenderFail above.
							bannerAd.render();
							//dislike设置
							bannerAd.setDislikeCallback(mainActivity, new TTAdDislike.DislikeInteractionCallback() {
								@Override
								public void onShow() {

								}

								@Override
								public void onSelected(int position, String value, boolean enforce) {
									// 用户选择不喜欢原因后，移除广告展示
									closeBanner();
								}

								@Override
								public void onCancel() {

								}
							});
							Ka.logi("=== bannerAd.showInteractionExpressAd,type:" + bannerAd.getInteractionType());
							// Only download-type ads get a download listener; for every other
							// interaction type the callback ends here.
							if (bannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
								return;
							}
							bannerAd.setDownloadListener(new TTAppDownloadListener() {
								@Override
								public void onIdle() {
									Ka.logi("=== banner download onIdle");
								}

								@Override
								public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
									Ka.logi("=== banner download onDownloadActive");
								}

								@Override
								public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
									Ka.logi("=== banner download onDownloadPaused");
								}

								@Override
								public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
									Ka.logi("=== banner download onDownloadFailed");
								}

								@Override
								public void onInstalled(String fileName, String appName) {
									Ka.logi("=== banner download onInstalled");
								}

								@Override
								public void onDownloadFinished(long totalBytes, String fileName, String appName) {
									Ka.logi("=== banner download onDownloadFinished");
								}
							});
						}
					});
			 }
		 });
	}
	 // 移除横幅广告
	public static final void closeBanner(){
		// closeBanner does nothing until showBanner has set both the Kb and the container. It
		// detaches the container but keeps bannerAd alive; the next banner or onDestroy destroys it.
		if (bannerKb == null || bannerContainer == null) {
			return;
		}
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// View removal runs on the UI thread. getParent() is null once the container is
				// detached, so repeat calls change nothing.
				ViewGroup parentView = (ViewGroup) bannerContainer.getParent();
				if (parentView != null) {
					parentView.removeView(bannerContainer);
				}
			}
		});
	}
	 //显示插屏
	public static final void showInter(Kb kb){
		interKb = kb;

		// 如果此插屏还在显示，不继续显示，60s后强行终结
		if (isInterShow) {
			if(java.lang.System.currentTimeMillis() <= interShowOutTime){
				Ka.logi("===> showInter 插屏已经在显示了,不再调用");
				return;
			}else{
				isInterShow = false;
			}
		}
		// The flag and deadline are set on the calling thread before the UI work is posted, so a
		// second call that arrives before the runnable runs is already refused. For example, a
		// show at time t sets the deadline to t + 60000; a call at t + 30 s returns early, while
		// one at t + 61 s clears the flag and shows again. onError and onAdClose clear the flag
		// sooner.
		isInterShow = true;
		interShowOutTime = java.lang.System.currentTimeMillis()+60*1000;

		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each show clears the interstitial ready flag and loads with the id from
				// Ka.nextPosId, so an interstitial is requested on every show rather than
				// preloaded.
				Ka.setReady("interstitial", false);
				String cId = Ka.nextPosId("interstitial");
				Ka.logi("===> showInter cId:" + cId);
				// Any screenOrientation other than "portrait" gives HORIZONTAL here, whereas
				// loadVideo picks HORIZONTAL only for "landscape".
				int ttOrient = TTAdConstant.VERTICAL;
				if(Ka.c.get("screenOrientation").equals("portrait")){
					ttOrient = TTAdConstant.VERTICAL;
				}else{
					ttOrient = TTAdConstant.HORIZONTAL;
				}
				
				AdSlot adSlot = new AdSlot.Builder()
						.setCodeId(cId)
						.setExpressViewAcceptedSize(500,500)//期望模板广告view的size,单位dp
						.setSupportDeepLink(true)
						.setOrientation(ttOrient)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
						.build();

				TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
				mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
					@Override
					public void onError(int code, String msg) {
						Ka.logi("=== inter onError, code:" + code + ",msg:" + msg);
						isInterShow = false;
					}

					@Override
					public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
						Ka.logi("=== inter, onFullScreenVideoAdLoad");

						// The loaded ad is kept but not shown yet. Showing waits for
						// onFullScreenVideoCached(ad), so playback starts from the cached video.
						interAd = ad;

						interAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

							@Override
							public void onAdShow() {
								Ka.logi("=== inter, onAdShow");
							}

							@Override
							public void onAdVideoBarClick() {
								Ka.logi("=== inter, onAdVideoBarClick");
							}

							@Override
							public void onAdClose() {
								Ka.logi("=== inter, onAdClose");
								// Closing clears the guard so that the next showInter is accepted
								// before the 60 s deadline.
								isInterShow = false;
							}

							//视频播放完成回调
							@Override
							public void onVideoComplete() {
								Ka.logi("=== inter, onVideoComplete");
							}

							@Override
							public void onSkippedVideo() {
								Ka.logi("=== inter, onSkippedVideo");
							}
						});
						interAd.setDownloadListener(new TTAppDownloadListener() {

							@Override
							public void onIdle() {

							}

							@Override
							public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadFinished(long totalBytes, String fileName, String appName) {

							}

							@Override
							public void onInstalled(String fileName, String appName) {

							}
						});

					}

					@Override
					public void onFullScreenVideoCached() {
						Ka.logi("=== inter, onFullScreenVideoCached");
					}

					@Override
					public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
						Ka.logi("=== inter, onFullScreenVideoCached. type:"+ad.getFullVideoAdType());
						// Shows the ad stored at load time; the null check skips showing when no
						// stored ad exists, for example after onDestroy dropped it.
						if(interAd!=null) {
							interAd.showFullScreenVideoAd(mainActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
						}
					}
				});
			}
		});
	}
	/**
	 * Builds a log label from the SDK reward type: 1 gives "Playable激励视频，type=1". Any value
	 * outside 0 to 2 returns the unknown-type text directly, in the form "未知类型+type=7", without
	 * the comma suffix.
	 */
	private static String getVideoType(int rewardType){
		String rt = "";
		switch(rewardType){
			case 0:
				rt = "普通激励视频";
				break;
			case 1:
				rt = "Playable激励视频";
				break;
			case 2:
				rt = "纯Playable";
				break;
			default:
				return "未知类型+type="+rewardType;
		}
		return rt+"，type="+rewardType;
	}
	//播放视频
	public static final void showVideo(Kb kb){
		// Stored so that onRewardVerify, which fires later from the listener set in loadVideo,
		// calls the done callback of the Kb from the latest showVideo call.
		videoKb = kb;

		// The ad plays immediately only when both the ready flag and an ad object exist. onAdClose
		// nulls rewardVideoAd without clearing the ready flag, so this null check is what sends a
		// played ad back through loading.
		if (Ka.isReady("video") && rewardVideoAd != null) {
			// 直接播放
			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rewardVideoAd.showRewardVideoAd(mainActivity,
							TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
				}
			});
		} else {
			// Marks that the ad should play as soon as onRewardVideoCached delivers it. If a load
			// is already running, that pending load serves this request instead of a second one
			// starting.
			isVideoAutoShow = true;
			if (!isVideoLoading) {
				loadVideo();
			} else {
				Ka.logi("===> showVideo isVideoLoading is true");
			}
		}
	}
	 //初始化视频
	public static final void loadVideo(){
		// Ready is cleared and isVideoLoading is raised before the request, so showVideo cannot
		// play the previous ad or start a duplicate load while this one runs.
		Ka.setReady("video", false);
		String cId = Ka.nextPosId("video");
		Ka.logi("===> loadVideo cId:" + cId+","+Ka.c.get("screenOrientation"));

		isVideoLoading = true;
		int ttOrient = TTAdConstant.VERTICAL;
		// Only the exact value "landscape" selects HORIZONTAL; anything else, including
		// "portrait", stays VERTICAL.
		if(Ka.c.get("screenOrientation").equals("landscape")){
			ttOrient = TTAdConstant.HORIZONTAL;
		}
		//激励视频广告位id
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(cId)
				.setExpressViewAcceptedSize(500,500)//期望模板广告view的size,单位dp
				.setOrientation(ttOrient)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
				.build();
		videoAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
		videoAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String msg) {
				Ka.logi("=== video loadRewardVideoAd onError:" + code + ",msg:" + msg);
				Ka.alert("目前暂无广告, 请稍后再试.");
				// Clearing the loading flag on error lets the next showVideo start a fresh
				// request.
				isVideoLoading = false;
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Ka.logi("=== video onRewardVideoAdLoad:"+getVideoType(ad.getRewardVideoAdType()));
				// Ready is set on load, before caching, so a showVideo arriving between load and
				// cache plays this ad directly.
				Ka.setReady("video", true);
				isVideoLoading = false;

				rewardVideoAd = ad;
				rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

					@Override
					public void onAdShow() {
						Ka.logi("=== video onAdShow");
					}

					@Override
					public void onAdVideoBarClick() {
						Ka.logi("=== video onAdVideoBarClick");
					}

					@Override
					public void onAdClose() {
						Ka.logi("=== video onAdClose");
						// Dropping the ad after close means the next showVideo takes the load
						// path.
						rewardVideoAd = null;
						isVideoLoading = false;
					}

					@Override
					public void onVideoComplete() {
						Ka.logi("=== video onVideoComplete");
					}
					@Override
					public void onVideoError() {
						Ka.logi("=== video onVideoError");
						isVideoLoading = false;
						Ka.alert("播放广告失败, 请稍后再试.");
					}

					//视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
						String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
								" name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
						Ka.logi("=== video onRewardVerify:"+logString);
						// The done callback runs only for a verified reward; a skipped video goes
						// to onSkippedVideo and grants nothing.
						if (rewardVerify) {
							videoKb.getDoneCallback().callback();
						}
					}

					@Override
					public void onSkippedVideo() {
						Ka.logi("=== video onSkippedVideo");
						Ka.toast("视频未播放完, 不发放奖励.");
					}
				});
				// The play-again listener mirrors the first one, so a verified replay also runs
				// the done callback of the stored Kb.
				rewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					@Override
					public void onAdShow() {
						Ka.logi("=== video onAdShow again");
					}

					@Override
					public void onAdVideoBarClick() {
						Ka.logi("=== video onAdVideoBarClick again");
					}

					@Override
					public void onAdClose() {
						Ka.logi("=== video onAdClose again");
						rewardVideoAd = null;
						isVideoLoading = false;
					}

					@Override
					public void onVideoComplete() {
						Ka.logi("=== video onVideoComplete again");
					}

					@Override
					public void onVideoError() {
						Ka.logi("=== video onVideoError again");
						isVideoLoading = false;
					}

					//视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
						String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
								" name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
						Ka.logi("=== video onRewardVerify AGAIN:"+logString);
						if (rewardVerify) {
							videoKb.getDoneCallback().callback();
						}
					}

					@Override
					public void onSkippedVideo() {
						Ka.logi("=== video onSkippedVideo again");
						Ka.toast("视频未播放完, 不发放奖励.");
					}
				});
				rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {

					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

					}

					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {

					}

					@Override
					public void onInstalled(String fileName, String appName) {

					}
				});
			}

			@Override
			public void onRewardVideoCached() {
				Ka.logi("=== video onRewardVideoCached");
				Ka.setReady("video", true);
				isVideoLoading = false;
			}

			@Override
			public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
				Ka.logi("=== video onRewardVideoCached");
				Ka.setReady("video", true);
				isVideoLoading = false;

				rewardVideoAd = ttRewardVideoAd;

				// 已请求播放时，缓存完成后直接播放
				if (isVideoAutoShow) {
					rewardVideoAd.showRewardVideoAd(mainActivity);
				}
			}

		});
	}

}
