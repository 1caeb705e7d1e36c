/*
 * Reads and drives a Robolectric screen the way a user would. texts walks the view tree
 * depth-first and gathers shown text and toolbar menu titles, and find locates a shown TextView by
 * exact text. tap combines find with repeated settle calls and then climbs to a clickable
 * ancestor, while save renders the decor view to a PNG. settle is the shared pacing step: every
 * caller relies on it to drain the main looper after background threads post their results.
 */
package com.quaradex.cleomodmaster.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What a person sees: the visible texts and menu titles of a screen, and a picture of it. */
public class Screen {

    /** Runs the main looper until background work (downloads, image loads) has had time to post back. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of idle plus a 25 ms sleep give background threads about half a second of
        // real time, and each round delivers whatever they posted meanwhile.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Texts come in tree order with a parent before its children, so a toolbar's menu titles come
     * before its title text.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so returning here also skips
        // the whole subtree.
        if (!view.isShown()) return;
        if (view instanceof Toolbar) {
            Menu menu = ((Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                texts.add("[menu] " + menu.getItem(i).getTitle());
            }
        }
        // Empty TextViews, including empty edit fields, add nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** The shown text view with exactly this text, or null. */
    public static View find(View view, String text) {
        // Unlike collect, this keeps searching under hidden views, but their children fail isShown
        // themselves because it checks ancestors; contentEquals also matches styled (spanned)
        // text.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a person does: the clickable view holding it takes the tap. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        View view = find(root, text);
        // Lists are read on background threads: give the text time to show.
        for (int i = 0; i < 40 && view == null; i++) {
            settle();
            view = find(root, text);
        }
        // The failure message lists every shown text, so a wrong label or a slow list is visible
        // in the test output.
        if (view == null) throw new AssertionError(text + " not in " + texts(root));
        while (!view.isClickable()) view = (View) view.getParent();
        // The climb above lets a label inside a list row pass the tap to the nearest clickable
        // ancestor, such as the row.
        view.performClick();
        // Settling after the click lets whatever the tap starts show before the caller checks.
        settle();
    }

    public static void save(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps a view that was never laid out from asking for a zero-sized bitmap, which
        // createBitmap refuses; the result is then 1 by 1 pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Parent folders are created so saving works on a fresh checkout where the target folder
        // does not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
