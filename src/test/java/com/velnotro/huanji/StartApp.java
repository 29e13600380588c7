/*
 * Smoke test of the app's start. It asks the package manager for this package's ACTION_MAIN
 * activity in the launcher category and builds it with that intent. It then walks the visible view
 * tree, printing the activity's title and each non-empty text. The test passes when at least one
 * text shows.
 */
package com.velnotro.huanji;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: resolves the manifest's launcher activity, starts it and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup runs create, start, postCreate, resume and visible, so the views are attached as
        // on a real screen.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getTitle() + " (" + screen.getSimpleName() + ")");
        for (String text : texts) {
            System.out.println(text);
        }
        assertTrue(texts.size() > 0);
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden or detached, so hidden
        // subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses count as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first, children in index order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
