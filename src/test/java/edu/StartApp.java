package edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.unity3d.player.UnityPlayerActivity;
import com.zlzs.jdqs.mz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import edu.bralavio.LogoActivity;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app as Android does, from the manifest's launcher, and goes the way a new user goes:
 * agrees to the privacy dialog, answers the permissions, watches the splash, reaches the game.
 * Run by the README's start command, not by the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
	/** Draws the first view, and each further one centred over it, into target/name. */
	static void screenshot(String name, View... layers) throws Exception {
		// The first layer must already be laid out: a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(layers[0].getWidth(), layers[0].getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View layer : layers) {
			canvas.save();
			// On a 720x1280 px screen a 600x400 px dialog is drawn at (60, 440).
			canvas.translate((bitmap.getWidth() - layer.getWidth()) / 2f, (bitmap.getHeight() - layer.getHeight()) / 2f);
			layer.draw(canvas);
			canvas.restore();
		}
		// Throws FileNotFoundException if the target folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/" + name)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/" + name);
	}

	@Test
	public void start() throws Exception {
		// Prints the logs from the application's start, made before the stream was set.
		ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
		ShadowLog.stream = System.out;
		LogoActivity logo = launch();
		Dialog privacy = ShadowDialog.getLatestDialog();
		// Lets the dialog lay out before it is printed and drawn.
		idle();
		System.out.println("== launch screen ==\n" + screenText(logo.getWindow().getDecorView()));
		System.out.println("== privacy dialog ==\n" + screenText(privacy.getWindow().getDecorView()));
		screenshot("start-privacy.png", logo.getWindow().getDecorView(), privacy.getWindow().getDecorView());

		privacy.findViewById(R.id.pri_alert_dialog_yes).performClick();
		String[] asked = shadowOf(logo).getLastRequestedPermission().requestedPermissions;
		System.out.println("== permissions asked: " + Arrays.toString(asked) + ", granted by the user");
		// Granted in the shadow first, so later checks see the permissions as granted, and then
		// the answer is delivered.
		shadowOf(app()).grantPermissions(asked);
		logo.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		idle();
		System.out.println("== splash ==\n" + screenText(logo.getWindow().getDecorView()));
		screenshot("start-splash.png", logo.getWindow().getDecorView());

		// 6 s covers the 3 s splash and the 3 s wait before the game.
		idleFor(6000);
		// Built from the intent the launch screen started, as Android would do.
		UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, shadowOf(logo).getNextStartedActivity()).setup().get();
		System.out.println("== game started: " + game.getLocalClassName() + ", launch screen finishing: " + logo.isFinishing());
	}
}
