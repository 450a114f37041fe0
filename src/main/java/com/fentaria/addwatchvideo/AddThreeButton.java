/*
 * Places three tappable image buttons over the Unity player activity and hides them again; each
 * button forwards its tap to a Unity scene object through UnitySendMessage. Each SetAddImageN
 * posts AddImageN to the UI thread. That method picks margins by the screen's pixel width (below
 * 1700 or not) and converts dp sizes and margins to pixels. It creates and attaches the view on
 * the first call, and on later calls only reshows the view and reloads its bitmap. The three
 * ImageViews are static and never cleared, so the layout chosen at creation stays, and the
 * RemoveImageN methods set the views GONE without detaching them.
 */
package com.fentaria.addwatchvideo;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;

public class AddThreeButton {
    public static String TAG = "zjz";
    /**
     * Each field is set lazily by its AddImage method and never reset, so a non-null value means
     * the view has been attached once.
     */
    public static ImageView Image1;
    public static ImageView Image2;
    public static ImageView Image3;

    /**
     * Scales a dp value by the display density and rounds to the nearest pixel; for example, 70 dp
     * gives 140 px at density 2.0 and 105 px at density 1.5.
     */
    public static int dpToPx(int dp, Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Returns the display width in pixels; the density and dpi values are only logged. Each
     * AddImage method calls it twice, once for its log line and once for the 1700 px branch.
     */
    public static int GetWidth(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float density = dm.density;        // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int densityDPI = dm.densityDpi;      // 屏幕密度（每寸像素：120/160/240/320）
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;

        Log.e(TAG + " DisplayMetrics", "xdpi=" + xdpi + "; ydpi=" + ydpi);
        Log.e(TAG + " DisplayMetrics", "density=" + density + "; densityDPI=" + densityDPI);
        return dm.widthPixels;

    }

    /**
     * Mirrors GetWidth but returns heightPixels.
     */
    public static int GetHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float density = dm.density;        // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int densityDPI = dm.densityDpi;      // 屏幕密度（每寸像素：120/160/240/320）
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;

        Log.e(TAG + " DisplayMetrics", "xdpi=" + xdpi + "; ydpi=" + ydpi);
        Log.e(TAG + " DisplayMetrics", "density=" + density+ "; densityDPI=" + densityDPI);
        return dm.heightPixels;

    }

    /**
     * The width check only matters at creation, where it sets the left margin: 570 dp below 1700
     * px, otherwise 650 dp. Both branches use a 70 dp square and a zero top margin. On a 1080 px
     * wide screen at density 3.0 the first branch applies, giving a 210 px square placed 1710 px
     * from the left. Once Image1 exists, both branches take the same reshow path, so a later width
     * change does not move it.
     */
    public static void AddImage1(Context mcontext, final Activity activity) {
        Log.i(TAG, "====>AddImage1: ====width===" + GetWidth(activity));
        if (GetWidth(activity) < 1700) {
            if (Image1 == null) {
                Image1 = new ImageView(mcontext);
                Image1.setImageBitmap(getImageFromAssetsFile("image1.png", activity));
                final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                        dpToPx(70, activity),
                        dpToPx(70, activity));//设置imageview的长宽
                // setMargins takes left, top, right, bottom; only left and top place the view.
                layoutParams_1.setMargins(dpToPx(570, activity), dpToPx(0, activity), 0, 0);
                Image1.setLayoutParams(layoutParams_1);
                Log.i(TAG, "AddImage: 777==1==" + layoutParams_1.width);
                Log.i(TAG, "AddImage: 778" + UnityPlayerActivity.activity);
                // Called from SetAddImage1, this already runs on the UI thread, where
                // runOnUiThread executes the runnable at once. The view is therefore attached
                // before the click listener below is set.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.activity.addContentView(Image1, layoutParams_1);

                    }
                });

                Image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: Image1");
                        // Sends "0" to the Quit method of the Unity object named PauseMenu; both
                        // names must match the Unity scene.
                        UnityPlayer.UnitySendMessage("PauseMenu", "Quit", "0");
                    }
                });
            } else {
                Log.i(TAG, "====>AddAllSkin: 22222");
                Image1.setVisibility(View.VISIBLE);
                Log.i(TAG, "====>AddAllSkin: 3333");
                // The bitmap is decoded from assets again on every reshow, replacing the one set
                // at creation.
                Image1.setImageBitmap(getImageFromAssetsFile("image1.png", activity));


            }
        } else {
            if (Image1 == null) {
                Image1 = new ImageView(mcontext);
                Image1.setImageBitmap(getImageFromAssetsFile("image1.png", activity));
                final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                        dpToPx(70, activity),
                        dpToPx(70, activity));//设置imageview的长宽
                layoutParams_1.setMargins(dpToPx(650, activity), dpToPx(0, activity), 0, 0);
                Image1.setLayoutParams(layoutParams_1);
                Log.i(TAG, "AddImage: 777" + activity);
                Log.i(TAG, "AddImage: 778" + UnityPlayerActivity.activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.activity.addContentView(Image1, layoutParams_1);
                    }
                });

                Image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: Image1");
                        UnityPlayer.UnitySendMessage("PauseMenu", "Quit", "0");
                    }
                });
            } else {
                Log.i(TAG, "====>AddAllSkin: 22222");
                Image1.setVisibility(View.VISIBLE);
                Log.i(TAG, "====>AddAllSkin: 3333");
                Image1.setImageBitmap(getImageFromAssetsFile("image1.png", activity));


            }

        }
    }

    /**
     * Callable from any thread, because it posts AddImage1, with the context and activity held by
     * UnityPlayerActivity, to the UI thread.
     */
    public static void SetAddImage1() {
        Log.i(TAG, "SetAddImage1: ");
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AddImage1(UnityPlayerActivity.mcontext, UnityPlayerActivity.activity);
            }
        });

    }

    public static void RemoveImage1() {
        Log.i(TAG, "RemoveImage1: ");
        RemoveImage(UnityPlayerActivity.activity);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view gives up its layout space; it stays
     * attached, and a later AddImage1 reshows it. Does nothing if Image1 was never created.
     */
    public static void RemoveImage(final Activity activity) {
        if (Image1 != null) {
            Log.i(TAG, "RemoveImage: imageView != null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Image1.setVisibility(View.GONE);
                }
            });

        }
    }


    /**
     * Below 1700 px the 50 dp button sits 305 dp from the left and 652 dp from the top; otherwise
     * it sits at the left edge, 240 dp down. For example, on a 1080 px screen at density 2.0 it
     * becomes a 100 px square at (610, 1304) px.
     */
    public static void AddImage2(Context mcontext, final Activity activity) {
        Log.i(TAG, "====>AddImage2: ====width===" + GetWidth(activity));
        if (GetWidth(activity) < 1700) {

            if (Image2 == null) {
                Image2 = new ImageView(mcontext);
                Image2.setImageBitmap(getImageFromAssetsFile("image2.png", activity));
                final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                        dpToPx(50, activity),
                        dpToPx(50, activity));//设置imageview的长宽
                layoutParams_1.setMargins(dpToPx(305, activity), dpToPx(652, activity), 0, 0);
                Image2.setLayoutParams(layoutParams_1);
                Log.i(TAG, "AddImage2: 777====" + layoutParams_1.width);
                Log.i(TAG, "AddImage2: 778" + UnityPlayerActivity.activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.activity.addContentView(Image2, layoutParams_1);
                    }
                });

                Image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: Image2");
                        // A tap calls OnGameWin on the Unity object GameManager with "0".
                        UnityPlayer.UnitySendMessage("GameManager", "OnGameWin", "0");
                    }
                });
            } else {
                Log.i(TAG, "====>AddImage2: 22222");
                Image2.setVisibility(View.VISIBLE);
                Log.i(TAG, "====>AddImage2: 3333");
                Image2.setImageBitmap(getImageFromAssetsFile("image2.png", activity));


            }
        } else {
            if (Image2 == null) {
                Image2 = new ImageView(mcontext);
                Image2.setImageBitmap(getImageFromAssetsFile("image2.png", activity));
                final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                        dpToPx(50, activity),
                        dpToPx(50, activity));//设置imageview的长宽
                layoutParams_1.setMargins(dpToPx(0, activity), dpToPx(240, activity), 0, 0);
                Image2.setLayoutParams(layoutParams_1);
                Log.i(TAG, "AddImage2: 777" + activity);
                Log.i(TAG, "AddImage2: 778" + UnityPlayerActivity.activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.activity.addContentView(Image2, layoutParams_1);
                    }
                });

                Image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: Image2");
                        UnityPlayer.UnitySendMessage("GameManager", "OnGameWin", "0");
                    }
                });
            } else {
                Log.i(TAG, "====>AddImage2: 22222");
                Image2.setVisibility(View.VISIBLE);
                Log.i(TAG, "====>AddImage2: 3333");
                Image2.setImageBitmap(getImageFromAssetsFile("image2.png", activity));


            }

        }
    }

    /**
     * Posts AddImage2 to the UI thread, so callers need not be on it.
     */
    public static void SetAddImage2() {
        Log.i(TAG, "SetAddImage2: ");
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AddImage2(UnityPlayerActivity.mcontext, UnityPlayerActivity.activity);
            }
        });

    }

    public static void RemoveImage2() {
        Log.i(TAG, "RemoveImage2: ");
        RemoveImage2image(UnityPlayerActivity.activity);
    }

    /**
     * Sets Image2 GONE if it exists; the view stays attached for reuse by AddImage2.
     */
    public static void RemoveImage2image(final Activity activity) {
        if (Image2 != null) {
            Log.i(TAG, "RemoveImage: imageView != null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Image2.setVisibility(View.GONE);
                }
            });

        }
    }


    /**
     * Follows the AddImage2 pattern with image3.png. The narrow layout places it 47 dp below
     * Image2 (699 vs 652 dp top margin) and the wide layout 30 dp below (270 vs 240 dp), with the
     * same 50 dp size and left margin as Image2.
     */
    public static void AddImage3(Context mcontext, final Activity activity) {
        Log.i(TAG, "====>AddImage3: ====width===" + GetWidth(activity));
        if (GetWidth(activity) < 1700) {
            if (Image3 == null) {
                Image3 = new ImageView(mcontext);
                Image3.setImageBitmap(getImageFromAssetsFile("image3.png", activity));
                final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                        dpToPx(50, activity),
                        dpToPx(50, activity));//设置imageview的长宽
                layoutParams_1.setMargins(dpToPx(305, activity), dpToPx(699, activity), 0, 0);
                Image3.setLayoutParams(layoutParams_1);

                Log.i(TAG, "AddImage3: 777====" + layoutParams_1.width);
                Log.i(TAG, "AddImage3: 778" + UnityPlayerActivity.activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.activity.addContentView(Image3, layoutParams_1);
                    }
                });

                Image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: Image3");
                        // A tap calls OnNextClick on the Unity object GameManager with "0".
                        UnityPlayer.UnitySendMessage("GameManager", "OnNextClick", "0");
                    }
                });
            } else {
                Log.i(TAG, "====>AddImage3: 22222");
                Image3.setVisibility(View.VISIBLE);
                Log.i(TAG, "====>AddImage3: 3333");
                Image3.setImageBitmap(getImageFromAssetsFile("image3.png", activity));


            }
        } else
        {
            if (Image3 == null) {
                Image3 = new ImageView(mcontext);
                Image3.setImageBitmap(getImageFromAssetsFile("image3.png", activity));
                final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                        dpToPx(50, activity),
                        dpToPx(50, activity));//设置imageview的长宽
                layoutParams_1.setMargins(dpToPx(0, activity), dpToPx(270, activity), 0, 0);
                Image3.setLayoutParams(layoutParams_1);
                Log.i(TAG, "AddImage3: 777" + activity);
                Log.i(TAG, "AddImage3: 778" + UnityPlayerActivity.activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.activity.addContentView(Image3, layoutParams_1);
                    }
                });

                Image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: Image3");

                        UnityPlayer.UnitySendMessage("GameManager", "OnNextClick", "0");
                    }
                });
            } else {
                Log.i(TAG, "====>AddImage3: 22222");
                Image3.setVisibility(View.VISIBLE);
                Log.i(TAG, "====>AddImage3: 3333");
                Image3.setImageBitmap(getImageFromAssetsFile("image3.png", activity));


            }
        }
    }

    /**
     * Posts AddImage3 to the UI thread with the context and activity held by UnityPlayerActivity.
     */
    public static void SetAddImage3() {
        Log.i(TAG, "SetAddImage3: ");
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AddImage3(UnityPlayerActivity.mcontext, UnityPlayerActivity.activity);
            }
        });

    }

    public static void RemoveImage3() {
        Log.i(TAG, "RemoveImage3: ");
        RemoveImage3image(UnityPlayerActivity.activity);
    }

    /**
     * Sets Image3 GONE if it exists, without detaching it, so AddImage3 can reshow it.
     */
    public static void RemoveImage3image(final Activity activity) {
        if (Image3 != null) {
            Log.i(TAG, "RemoveImage3image: imageView != null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Image3.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Returns null when the asset cannot be opened (the IOException is only printed) or cannot be
     * decoded. The AddImage methods pass the result straight to setImageBitmap.
     */
    private static Bitmap getImageFromAssetsFile(String fileName, Activity activity) {
        Bitmap image = null;
        AssetManager am = activity.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }


}
