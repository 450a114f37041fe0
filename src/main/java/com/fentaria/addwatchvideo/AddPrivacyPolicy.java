/*
 * Shows a tappable privacy-policy image from the app's assets over the Unity player activity, and
 * hides it again. GetPrivatePolicyButton and RemovePrivatePolicyButton both post their work to the
 * UI thread of UnityPlayerActivity.activity. The add path builds and attaches the ImageView once,
 * keeps it in a static field and wires its tap to Comm.alertPrivate. The remove path only makes
 * the view invisible, so the same instance can be shown again.
 */
package com.fentaria.addwatchvideo;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayerActivity;

import edu.bralavio.Comm;

import java.io.IOException;
import java.io.InputStream;

public class AddPrivacyPolicy {
    public static String TAG = "zjz";
    public static ImageView imageView;
    /**
     * Size and left/top margins are in raw pixels; this image sits 300 px down, where
     * AddMoreGame's image uses 200 px.
     */
    private static int imageheigth = 135;
    private static int imagewidth = 149;
    private static int positionX = 0;
    private static int positionY = 300;



    /**
     * Like the other helpers, the view is created and attached on the first call only; later
     * calls make it visible again.
     */
    public static void Addshort2200Image(final Activity activity)
    {
        if (imageView == null)
        {
            Log.e(TAG,"Addshort2200Image:111 == null");
            imageView= new ImageView(activity);
            imageView.setImageBitmap(getImageFromAssetsFile("privatepolicy.png",activity));
            // A new ImageView is already visible, so this line only makes the state explicit.
            imageView.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                    imagewidth,
                    imageheigth);//设置imageview的长宽
            layoutParams_1.setMargins(positionX, positionY, 0, 0);
            layoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); //水平居中
            layoutParams_1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//设置位置
            imageView.setLayoutParams(layoutParams_1);
            Log.i(TAG,"AddImage: 777"+activity);
            Log.i(TAG,"AddImage: 778"+UnityPlayerActivity.activity);
            // The view is built with the passed activity but attached to
            // UnityPlayerActivity.activity; the two are the same object when called through
            // GetPrivatePolicyButton.
            UnityPlayerActivity.activity.addContentView(imageView,layoutParams_1);
            Log.i(TAG,"AddImage: 888");

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: moregame");
                    Comm.alertPrivate();
                }
            });
        }else
        {
            imageView.setVisibility(View.VISIBLE);
        }
        }

    public static  void GetPrivatePolicyButton()
    {
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Addshort2200Image(UnityPlayerActivity.activity);
            }
        });

    }

    /**
     * Inside this runnable the code is already on the UI thread, so the runOnUiThread in
     * RemoveImage runs its hide immediately.
     */
    public static void RemovePrivatePolicyButton()
    {
        Log.i(TAG, "GetUserInfoRemove: ");
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RemoveImage(UnityPlayerActivity.activity);
            }
        });
    }

    /**
     * Returns null if the asset cannot be opened (the IOException is only printed) or cannot be
     * decoded; the caller passes that null straight to setImageBitmap.
     */
    private static Bitmap getImageFromAssetsFile(String fileName, Activity activity)
    {
        Bitmap image = null;
        AssetManager am = activity.getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;

    }

    /**
     * Does nothing until the image has been created. INVISIBLE keeps the layout space, and the
     * view stays attached for the next Addshort2200Image call.
     */
    public static  void  RemoveImage(final Activity activity)
    {
        if (imageView != null)
        {
            Log.i(TAG,"RemoveImage: imageView != null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.INVISIBLE);
                }
            });

        }
    }
}
