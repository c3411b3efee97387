/*
 * The start command's host: plays Android's part under Robolectric and no more. It starts the
 * stand-in server, launches the manifest's launcher activity, lets 10 s of app time pass, starts
 * each activity the app asks for and prints each screen, toast and dialog. It gives no input.
 */
package stub;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity front = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Toast toast = null;
        int dialogs = 0;
        for (int i = 0; i < 100; i++) {
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
                Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs);
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()) + (dialog.isShowing() ? "" : " (closed)"));
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (front.isFinishing()) {
                    System.out.println("finished: " + front.getClass().getSimpleName());
                }
                // Unlike Android, the activity in front is not paused or stopped when the next one
                // starts, and one that is finishing is only reported, never destroyed.
                front = launch(next);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Each intent builds a new instance, whereas Android would honour launch modes and intent
        // flags and could reuse a running activity.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getSimpleName() + " " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    /** The texts, or where empty the hints, of a screen's views. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = TextUtils.isEmpty(text.getText()) ? text.getHint() : text.getText();
            return TextUtils.isEmpty(shown) ? "" : "[" + shown + "]";
        }
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
