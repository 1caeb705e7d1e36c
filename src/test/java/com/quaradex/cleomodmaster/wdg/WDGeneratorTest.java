/*
 * Reaches the weapon editor the way a user does: Host prepares the game folder, the Bonus page
 * starts the editor through the folder picker, and the returned intent launches WDGenerator.
 * Helpers pick spinner items and wait for the editor to catch up, and drag a SeekBar with real
 * touch events. Others press generate and wait for the completion toast, or read back the
 * weapon.dat lines of one weapon. The tests check that edits and presets reach the written file,
 * and that preset marks and fire types follow the chosen weapon.
 */
package com.quaradex.cleomodmaster.wdg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.activity.MainActivity;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;
import com.quaradex.cleomodmaster.provider.ViewDataProviderTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Job 9: the weapon editor, reached from the Bonus page, writes weapon.dat into the game folder. */
@RunWith(RobolectricTestRunner.class)
public class WDGeneratorTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Each test gets a fresh game folder in its own temporary root.
     */
    private WDGenerator open() throws Exception {
        Host.install(temp.getRoot());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        Intent intent = ViewDataProviderTest.startFromBonus(main, "Weapon editor");
        // The intent from the Bonus page is passed on, so WDGenerator starts with whatever the app
        // put into it.
        WDGenerator editor = Robolectric.buildActivity(WDGenerator.class, intent).setup().get();
        Screen.settle();
        return editor;
    }

    private static void choose(WDGenerator editor, int spinner, String item) throws InterruptedException {
        Spinner view = editor.findViewById(spinner);
        // Items are matched by their displayed text; if nothing matches, the selection stays as it
        // was.
        for (int i = 0; i < view.getCount(); i++) if (view.getItemAtPosition(i).equals(item)) view.setSelection(i);
        Screen.settle();
        // The choice is handed on at the spinner's next layout, and a weapon's values are saved and
        // restored on TaskManager's queue: wait until the chosen weapon shows.
        for (int i = 0; i < 40 && (view.isLayoutRequested() || spinner == R.id.chooser_weapon && !item.equals(editor.NAME_FOR_SAVE)); i++) Screen.settle();
    }

    /** Drags the slider from a quarter to the middle of its track, as a finger does. */
    private static void drag(SeekBar bar) {
        // Move and up follow the down by 50 and 100 ms, so the bar sees a drag rather than a tap.
        long t = SystemClock.uptimeMillis();
        // Half the bar's height puts the touch on the track.
        float y = bar.getHeight() / 2f;
        // Moving from a quarter to half the width shifts the progress away from where it started.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }

    /** The written lines of one weapon, each split into its fields. */
    private static List<String[]> linesOf(String weapon) throws Exception {
        List<String[]> lines = new ArrayList<>();
        for (String line : Files.readAllLines(new File(Host.gameFolder, "files/data/weapon.dat").toPath())) {
            // The marker, name and trailing space must all match, so one weapon's name that
            // prefixes another's does not pick up its lines; substring(2) drops the marker,
            // leaving the name as field 0.
            if (line.startsWith("$ " + weapon + " ")) lines.add(line.substring(2).split(" "));
        }
        return lines;
    }

    private static void generate(WDGenerator editor) throws InterruptedException {
        // The reset makes the wait below see only this generate's toast, not one left over from an
        // earlier step.
        ShadowToast.reset();
        editor.findViewById(R.id.button_generate).performClick();
        // Saving the edits and copying the file are two turns of TaskManager's queue.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) Screen.settle();
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void generatesTheEditedWeaponIntoTheGameFolder() throws Exception {
        WDGenerator editor = open();
        choose(editor, R.id.chooser_weapon, "Ak47");
        SeekBar damage = editor.findViewById(R.id.seekbar_damage);
        drag(damage);
        // Dragging a slider switches the preset mark to custom.
        assertTrue(((RadioButton) editor.findViewById(R.id.custom)).isChecked());
        String edited = String.valueOf(damage.getProgress());
        // Guards against a drag that left the value where it was.
        assertTrue(!edited.equals("30"));
        generate(editor);

        List<String[]> ak47 = linesOf("AK47");
        // Ak47 has three lines in weapon.dat, and each must carry the edited value in field 9.
        assertEquals(3, ak47.size());
        for (String[] fields : ak47) assertEquals(edited, fields[9]);
        // The pistol, left unedited, keeps 25 in the same field.
        assertEquals("25", linesOf("PISTOL").get(0)[9]);
        // Generate again: the new file replaces the old one in both places.
        choose(editor, R.id.chooser_weapon, "Pistol");
        editor.findViewById(R.id.max).performClick();
        generate(editor);
        assertEquals("9999", linesOf("PISTOL").get(0)[9]);
        // The second place is weapon.dat in the editor's external files folder.
        assertTrue(new File(editor.getExternalFilesDir(null), "weapon.dat").isFile());
    }

    @Test
    public void presetsAreMarkedPerWeaponAndFireTypesMapBothWays() throws Exception {
        WDGenerator editor = open();
        RadioButton def = editor.findViewById(R.id.def), custom = editor.findViewById(R.id.custom), max = editor.findViewById(R.id.max);
        Spinner fireType = editor.findViewById(R.id.chooser_firetypes);
        SeekBar damage = editor.findViewById(R.id.seekbar_damage), range = editor.findViewById(R.id.seekbar_range), ammo = editor.findViewById(R.id.seekbar_ammo);
        // A fresh editor opens with the default preset and an instant-hit weapon.
        assertTrue(def.isChecked());
        assertEquals("Instant hit", fireType.getSelectedItem());

        // The max preset sets all three sliders at once.
        max.performClick();
        assertEquals(9999, damage.getProgress());
        assertEquals(200, range.getProgress());
        assertEquals(9999, ammo.getProgress());
        choose(editor, R.id.chooser_weapon, "Grenade");
        assertEquals("Projectile", fireType.getSelectedItem());
        assertTrue(def.isChecked());
        choose(editor, R.id.chooser_weapon, "Pistol");
        // Presets are remembered per weapon: Grenade shows default, while Pistol comes back with
        // max.
        assertTrue(max.isChecked());
        assertEquals(9999, damage.getProgress());

        // The default preset restores the pistol's values on all three sliders.
        def.performClick();
        assertEquals(25, damage.getProgress());
        assertEquals(25, range.getProgress());
        assertEquals(17, ammo.getProgress());

        // Changing only the fire type marks the weapon as custom.
        choose(editor, R.id.chooser_firetypes, "Melee");
        assertTrue(custom.isChecked());
        choose(editor, R.id.chooser_weapon, "Flame thrower");
        assertEquals("Area effect", fireType.getSelectedItem());
        choose(editor, R.id.chooser_firetypes, "Projectile");
        generate(editor);
        // The pistol's Melee survived the switch to another weapon, each weapon's fire type is
        // written separately, and field 1 holds it.
        assertEquals("MELEE", linesOf("PISTOL").get(0)[1]);
        assertEquals("PROJECTILE", linesOf("FTHROWER").get(0)[1]);
        assertEquals("PROJECTILE", linesOf("GRENADE").get(0)[1]);
    }
}
