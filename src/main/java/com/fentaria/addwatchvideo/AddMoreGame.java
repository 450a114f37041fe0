/*
 * Shows a tappable image loaded from the app's assets, with a line of text, over the Unity player
 * activity, and hides them again. GetUserInfoAdd posts Addlength2200Image to the UI thread. On the
 * first call that method builds the ImageView, attaches it, creates the label through AddText and
 * wires the tap to the game center SDK jump; later calls only make both views visible again. The
 * views live in static fields, so every caller shares them and they survive between show and hide
 * cycles. RemoveImage and GetUserInfoRemove hide the views without detaching them.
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
import android.widget.TextView;

import com.nearme.game.sdk.GameCenterSDK;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;

public class AddMoreGame {


    public static String TAG = "zjz";
    public static ImageView imageView;
    public static TextView   textView;
    /**
     * Image size in raw pixels, passed straight to the layout params without density scaling.
     */
    private static int imageheigth = 135;
    private static int imagewidth = 149;
    /**
     * Left and top margins of the image in raw pixels; only the top offset of 200 is non-zero.
     */
    private static int positionX = 0;
    private static int positionY = 200;
    private static  String supportLine = "客服邮箱：support@mail.example";

    private static int firstTextColor = -16777215;
    /**
     * Left and top margins of the label in raw pixels.
     */
    private static int textpositionX = 200;
    private static int textpositionY = 10;

    /**
     * Creates the label once, building it with the given activity but attaching it to
     * UnityPlayerActivity.activity. Later calls only restore its visibility, text, size and
     * colour, so a reshown label is white while the first one uses firstTextColor.
     */
    public static void AddText(final Activity activity)
    {
        if (textView==null)
        {
            Log.e(TAG, "====>AddText: 11111");
            textView= new TextView(activity);
            textView.setText(supportLine);
            textView.setTextSize(10.0f);
            // This value is 0xFF000001, opaque near-black; the reuse branch sets opaque white.
            textView.setTextColor(firstTextColor);
            final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);//设置imageview的长宽
            layoutParams_1.setMargins(textpositionX, textpositionY, 0, 0);
            layoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); //水平居中
            layoutParams_1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//设置位置
            textView.setLayoutParams(layoutParams_1);
            UnityPlayerActivity.activity.addContentView(textView, layoutParams_1);
        }else
        {
            Log.e(TAG, "====>AddText: 2222");
            textView.setVisibility(View.VISIBLE);
            textView.setText(supportLine);
            textView.setTextSize(10.0f);
            textView.setTextColor(0xffffffff);



        }

    }


    /**
     * Must run on the UI thread because it builds and attaches views; GetUserInfoAdd posts it
     * there. The null check on imageView keeps a second call from stacking another view: only the
     * first call attaches one, and later calls reshow it.
     */
    public static void Addlength2200Image(final Activity activity)
    {

        if (imageView==null)
        {
            imageView= new ImageView(activity);
            imageView.setImageBitmap(getImageFromAssetsFile("moregame.png",activity));
            final RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(
                    imagewidth,
                    imageheigth);//设置imageview的长宽
            layoutParams_1.setMargins(positionX, positionY, 0, 0);
            layoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); //水平居中
            layoutParams_1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);//设置位置
            imageView.setLayoutParams(layoutParams_1);
            Log.i(TAG,"AddImage: 777"+activity);
            Log.i(TAG,"AddImage: 778"+UnityPlayerActivity.activity);
            UnityPlayerActivity.activity.addContentView(imageView,layoutParams_1);
            // AddText is called on both branches, so the label is created or reshown whenever the
            // image is.
            AddText(activity);
            Log.i(TAG,"AddImage: 888");
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: moregame");
                    GameCenterSDK.getInstance().jumpLeisureSubject();
                }
            });


        }else
        {

            imageView.setVisibility(View.VISIBLE);
            AddText(activity);
        }


    }

    /**
     * Performs the same SDK call as a tap on the image, without needing the image to be shown.
     */
    public static void JumpLeisureSubject()
    {
        Log.i(TAG, "onClick: moregame");
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    public static  void GetUserInfoAdd()
    {
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Addlength2200Image(UnityPlayerActivity.activity);
            }
        });

    }

    /**
     * Does not post to the UI thread itself; RemoveImage does that before touching the views.
     */
    public static  void GetUserInfoRemove()
    {
        Log.i(TAG, "GetUserInfoRemove: ");
        RemoveImage(UnityPlayerActivity.activity);
    }

    /**
     * Returns null when the asset cannot be opened, because the IOException is only printed; a
     * stream that BitmapFactory cannot decode also yields null. Either way the null goes straight
     * into setImageBitmap.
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
     * Hides the views only when both the image and the label exist, so if only one has been
     * created nothing changes. INVISIBLE keeps their layout space, and the views stay attached so
     * Addlength2200Image can reshow them.
     */
    public static  void  RemoveImage(final Activity activity)
    {
        if (imageView != null&&textView != null )
        {
            Log.i(TAG,"RemoveImage: imageView != null");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.INVISIBLE);
                }
            });

        }
    }

}
