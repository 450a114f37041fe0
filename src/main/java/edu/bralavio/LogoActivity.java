package edu.bralavio;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.unity3d.player.UnityPlayerActivity;
import com.zlzs.jdqs.mz.R;

import edu.Ka;
import edu.bralavio.utils.SplashClickEyeManager;

public class LogoActivity extends Activity {

	/**
	 * Set by the first next() call so later calls from the other callback paths return early and
	 * the launch is scheduled at most once.
	 */
	private Boolean isNext = false ;
	/**
	 * Static so the static getSp can read it; it stays null until onCreate runs, and getSp then
	 * returns "".
	 */
	private static SharedPreferences sp;
	/**
	 * Preference key holding "true" once the privacy dialog is accepted; absence or any other
	 * value shows the dialog again.
	 */
	private static final String PRIVATECHECK = "private_check";
	/**
	 * Guards loadSplashAd, which checkAndRequestPermissions and onRequestPermissionsResult can
	 * both reach, so only one ad request is made.
	 */
	private boolean isLoadSplash = false;
	/**
	 * Becomes true once the activity has been stopped; onResume then uses it to push the flow
	 * forward.
	 */
	private boolean mForceGoMain = false;
	private FrameLayout mSplashContainer;
	/**
	 * Milliseconds passed as the ad request timeout; past it the SDK reports onTimeout, which
	 * calls next().
	 */
	private static final int AD_TIME_OUT = 4000;
	private static final int REQUEST_PERMISSIONS_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before setContentView, which comes later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Preference file that holds the PRIVATECHECK consent flag read by getSp.
		sp = getSharedPreferences("td_ssj",MODE_PRIVATE);
		RelativeLayout rellayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
		rellayout.setLayoutParams(layoutParams);
		TextView label = new TextView(this);
		label.setText("健康游戏忠告\n\n抵制不良游戏 拒绝盗版游戏\n注意自我保护 谨防受骗上当\n适度游戏益脑 沉迷游戏伤身\n合理安排时间 享受健康生活\n\n");
		label.setTextSize(25);

		TextView textview = new TextView(this);
		textview.setText("著作权人：示例工作室\n登记号：2000SR0000000");
		RelativeLayout.LayoutParams layoutParams1 =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
		label.setLayoutParams(layoutParams1);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.BLACK);
		rellayout.addView(label);

		RelativeLayout.LayoutParams layoutParams2 =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		textview.setPadding(0,0,0,80);
		textview.setLayoutParams(layoutParams2);
		textview.setGravity(Gravity.CENTER);
		textview.setTextColor(Color.BLACK);
		rellayout.addView(textview);
		setContentView(rellayout);

		// Added after both labels so it draws above them; the ad view is placed here, and next()
		// empties it.
		mSplashContainer = new FrameLayout(this);
		FrameLayout.LayoutParams splashLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mSplashContainer.setBackgroundColor(Color.parseColor("#00000000"));
		rellayout.addView(mSplashContainer, splashLayout);
		// The consent flow only starts when Ka.isMain(this) is true; otherwise this screen just
		// stays as drawn.
		if(Ka.isMain(this)) showPrivate();
	}

	/**
	 * If either permission is missing, the system prompt is shown and the flow continues in
	 * onRequestPermissionsResult. Otherwise Ka.AD_OPEN chooses between going straight on and
	 * loading the splash ad.
	 */
	private void checkAndRequestPermissions() {
		if (!hasNecessaryPMSGranted()){
			ActivityCompat.requestPermissions(this, new String[]{
							Manifest.permission.READ_PHONE_STATE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE}
					,REQUEST_PERMISSIONS_CODE);
		}else if(!Ka.AD_OPEN){
			next();
		}else{
			loadSplashAd();
		}
	}

	/**
	 * Returns true only when both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted.
	 */
	private boolean hasNecessaryPMSGranted() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
			return false;
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			return false;
		return true;
	}

	/**
	 * requestCode and grantResults are not checked, so the flow continues the same way whether the
	 * user granted or denied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(!Ka.AD_OPEN){
			next();
			return;
		}
		loadSplashAd();
	}

	public void next(){
		if(isNext){
			return;
		}
		isNext = true;
		// Posted to the UI thread because next() can be called from ad SDK callbacks; clearing the
		// container removes any splash view.
		runOnUiThread(new Runnable() {
			public void run() {
				mSplashContainer.removeAllViews();
			}
		});
		// When isGoMain is false the alert is shown, and isNext stays true, so no later call
		// retries.
		if (Ka.isGoMain()) {
			// Waits 3000 ms, then starts UnityPlayerActivity with NEW_TASK and CLEAR_TASK so the
			// launch replaces this task, and finishes this activity.
			new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message message) {
					Intent intent = new Intent(LogoActivity.this, UnityPlayerActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
					return false;
				}
			}).sendEmptyMessageDelayed(0, 3 * 1000);
		}else{
			Ka.alert(this, "isGoMain初始化失败!");
		}
	}


	private void loadSplashAd() {
		if(isLoadSplash == true) return;
		isLoadSplash = true;
		//创建开屏广告请求参数AdSlot
		String cId = Ka.c.get("ssj_splash_id").toString();
		Ka.logi("=== loadSplash cId:"+cId);
		// Click-eye display is switched off here and again by isSupportSplashClickEye returning
		// false.
		SplashClickEyeManager.getInstance(this).setSupportSplashClickEye(false);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(cId)
				.setImageAcceptedSize(1080, 1920)
				.build();
		//请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
		TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				Ka.logi("=== Splash onError:"+message);
			    next();
			}

			@Override
			public void onTimeout() {
				Ka.logi("=== Splash onTimeout");
			    next();
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				Ka.logi("=== Splash onSplashAdLoad");
				if (ad == null) {
					return;
				}

				//获取SplashView
				final View view = ad.getSplashView();
				//设置开屏点睛监听器
				ad.setSplashClickEyeListener(new ISplashClickEyeListener() {
					@Override
					public void onSplashClickEyeAnimationStart() {
						Ka.logi("=== Splash onSplashClickEyeAnimationStart");
					}

					@Override
					public void onSplashClickEyeAnimationFinish() {
						Ka.logi("=== Splash onSplashClickEyeAnimationFinish");

					}

					@Override
					public boolean isSupportSplashClickEye(boolean isSupport) {
						return false;
					}
				});
				SplashClickEyeManager.getInstance(LogoActivity.this).setSplashInfo(ad, view, getWindow().getDecorView());
				// If the SDK gave no view or this activity is already finishing, the ad is skipped
				// and the flow moves on.
				if (view != null && mSplashContainer != null && !LogoActivity.this.isFinishing()) {
					mSplashContainer.setVisibility(View.VISIBLE);
					mSplashContainer.removeAllViews();
					//把SplashView 添加到ViewGroup中
					mSplashContainer.addView(view);
				} else {
					next();
				}
				//设置开屏广告交互监听
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						Ka.logi("=== Splash onAdClicked");
					}

					@Override
					public void onAdShow(View view, int type) {
						Ka.logi("=== Splash onAdShow");
					}

					// Skip and the ad's own countdown ending both leave the splash through next().
					@Override
					public void onAdSkip() {
						Ka.logi("=== Splash onAdSkip");
						next();
					}

					@Override
					public void onAdTimeOver() {
						Ka.logi("=== Splash onAdTimeOver");
						next();
					}
				});
				// Download listener is attached only for download-type ads; hasShow limits the
				// "downloading" log to the first progress report.
				if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
					ad.setDownloadListener(new TTAppDownloadListener() {
						boolean hasShow = false;
						@Override
						public void onIdle() {
						}

						@Override
						public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
							if (!hasShow) {
								Ka.logi("=== Splash 下载中...");
								hasShow = true;
							}
						}

						@Override
						public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
							Ka.logi("=== Splash 下载暂停...");

						}

						@Override
						public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

							Ka.logi("=== Splash 下载失败...");
						}

						@Override
						public void onDownloadFinished(long totalBytes, String fileName, String appName) {
							Ka.logi("=== Splash 下载完成...");
						}

						@Override
						public void onInstalled(String fileName, String appName) {
							Ka.logi("=== Splash 安装完成...");
						}
					});
				}
			}
		}, AD_TIME_OUT);
	}

	/**
	 * Returns "" when preferences are not yet open or the key is absent, so callers can safely
	 * compare with equals("true").
	 */
	public static String getSp(String key) {
		if(sp == null) return "";
		return sp.getString(key, "");
	}

	/**
	 * Shows a dialog whose WebView loads the given URL with JavaScript enabled; the positive
	 * button has no listener, so it only closes the dialog.
	 */
	public final void showPrivWebContent(String privUrl){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View viewDlg = this.getLayoutInflater().inflate(R.layout.priv_alert_web, null);
		WebView mwebView =viewDlg.findViewById(R.id.priv_web);
		mwebView.getSettings().setJavaScriptEnabled(true);//设置WebView属性,运行执行js脚本
		mwebView.loadUrl(privUrl);
		builder.setPositiveButton("确定", null);
		builder.setView(viewDlg);
		builder.show();

	}

	/**
	 * With consent already stored, the dialog is skipped and the same steps as the accept button
	 * run directly.
	 */
	public final void showPrivate() {
		if (getSp(PRIVATECHECK).equals("true")) {
			// Unity is notified only when both keys exist and private_obj is non-empty; it
			// receives "true" for the function named by private_fn.
			if (Ka.c.containsKey("private_obj") && Ka.c.containsKey("private_fn")) {
				if (Ka.c.get("private_obj").toString().length() > 0) {
					Ka.unitySendMessage(Ka.c.get("private_obj").toString(), Ka.c.get("private_fn").toString(), "true");
				}
			}
			//请求广告SDK所需权限
			TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
			checkAndRequestPermissions();
			return;
		}
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog alertPrivate = new AlertDialog.Builder(LogoActivity.this).create();
				String gameName = Ka.c.get("gameName").toString();
				String alertTxt = "欢迎您进入《"+gameName+"》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的《服务协议》和《隐私政策》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。\n点击\"确定\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";
				String privateUrl = Ka.c.get("private_url").toString();

				SpannableStringBuilder spannableTxt = new SpannableStringBuilder(alertTxt);

				// Each link span covers 6 characters, the length of 《服务协议》 and of 《隐私政策》, starting
				// at the index found in the text.
				int index = alertTxt.indexOf("《服务协议》");
				spannableTxt.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						Ka.logi("=====> 《服务协议》clicked!!"+privateUrl+2);
						// The service-agreement link loads private_url with the character "2"
						// appended.
						showPrivWebContent(privateUrl+2);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(Color.parseColor("#2a90d7"));
					}
				},index,index+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				index = alertTxt.indexOf("《隐私政策》");
				spannableTxt.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						Ka.logi("=====> 《隐私政策》clicked!!");
						showPrivWebContent(privateUrl);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(Color.parseColor("#2a90d7"));
					}
				},index,index+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				View view_priv = LayoutInflater.from(LogoActivity.this).inflate(R.layout.priv_alert, null);
				TextView dialogTxt = view_priv.findViewById(R.id.pri_alert_dialog_message);
				TextView yesButton = view_priv.findViewById(R.id.pri_alert_dialog_yes);
				TextView quitButton = view_priv.findViewById(R.id.pri_alert_dialog_pri);
				dialogTxt.setText(spannableTxt);
				// LinkMovementMethod is what makes the ClickableSpans respond to taps.
				dialogTxt.setMovementMethod(LinkMovementMethod.getInstance());
				yesButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Ka.logi("=====> 隐私政策 确定");
						// commit() writes synchronously, so the flag is on disk before the
						// permission and ad flow starts.
						sp.edit().putString(PRIVATECHECK, "true").commit();
						if (Ka.c.containsKey("private_obj") && Ka.c.containsKey("private_fn")) {
							if (Ka.c.get("private_obj").toString().length() > 0) {
								Ka.unitySendMessage(Ka.c.get("private_obj").toString(), Ka.c.get("private_fn").toString(), "true");
							}
						}
						//请求广告SDK所需权限
						TTAdSdk.getAdManager().requestPermissionIfNecessary(LogoActivity.this);
						checkAndRequestPermissions();
						alertPrivate.dismiss();
					}
				});
				quitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Ka.logi("=====> 退出游戏");
						System.exit(0);
					}
				});
				// Back and outside taps cannot dismiss the dialog; only the two buttons close it.
				alertPrivate.setCancelable(false);
				alertPrivate.show();
				// Set after show() so the custom layout replaces the content AlertDialog installs
				// when first shown.
				alertPrivate.setContentView(view_priv);
			}
		});
	}

	@Override
	protected void onResume() {
		// Returning to this screen after it was stopped, with consent stored, forces next(); its
		// isNext guard makes repeat calls harmless.
		if (mForceGoMain && getSp(PRIVATECHECK).equals("true")) {
			next();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mForceGoMain = true;
	}
}
