/*
 * Walks the app's chain of screens under Robolectric: it resolves the launcher activity, builds
 * and resumes each activity in turn, lets the main looper run, prints the visible texts and saves
 * a PNG, then follows whatever activity was started next. When no activity was started, consent
 * taps the btOpen button and answers any permission request as granted, which may start the next
 * one. The loop ends when no next intent appears or after ten screens.
 */
package com.daltevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app under Robolectric as Android does: the launcher activity that the manifest names,
 * then each activity that a screen starts. For each screen it prints the texts of the visible views
 * and writes a PNG under target/screens/. Where a screen waits for the user's consent, it taps the
 * consent button and grants what Android's permission dialog asks, as a user would.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL);
        // Taking the first match and setting its component turns the query intent into an explicit
        // one; with no launcher entry, found.get(0) throws.
        Intent next = launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> activityClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start and resume and makes the window visible, so the decor
            // view is attached before drawing.
            Activity activity = Robolectric.buildActivity(activityClass, next).setup().get();
            // Posted work such as delayed navigation runs within the five idle seconds before the
            // screen is captured.
            idle();
            show(screen, activity, dir);
            ShadowActivity shadow = shadowOf(activity);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // followed once.
            next = shadow.getNextStartedActivity();
            if (next == null) {
                next = consent(activity, shadow);
            }
        }
    }

    /** Taps the screen's consent button and grants what it then asks, as a user would. */
    private Intent consent(Activity activity, ShadowActivity shadow) {
        View agree = activity.findViewById(R.id.btOpen);
        if (agree == null || !agree.isShown()) {
            return null;
        }
        System.out.println("  [tap] " + ((agree instanceof TextView) ? ((TextView) agree).getText() : "btOpen"));
        agree.performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null) {
            shadow.getNextStartedActivity(); // the system permission dialog's own intent
            System.out.println("  [allow] " + String.join(", ", request.requestedPermissions));
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // requested permission is reported as granted.
            int[] results = new int[request.requestedPermissions.length];
            // The result is delivered straight to the activity, because under Robolectric no
            // system dialog exists to answer it.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            idle();
        }
        return shadow.getNextStartedActivity();
    }

    private static void idle() {
        // With the main looper paused, this advances its clock by five seconds and runs every task
        // that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void show(int screen, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen " + screen + ": " + activity.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.print(texts);
        // A zero-sized decor view is skipped, since Bitmap.createBitmap rejects zero dimensions.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // %02d pads the screen number to two digits, so the file names sort in visiting order
            // up to screen 10.
            File png = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  [png] " + png.getPath());
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Returning here skips the whole subtree of an invisible or gone view, not just the view
        // itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
