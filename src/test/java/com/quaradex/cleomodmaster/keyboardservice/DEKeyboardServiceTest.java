/*
 * Builds the service and a plain activity that holds an EditText above the keyboard's input view,
 * then drives the keyboard's category buttons and cheat list. The setup wires a
 * BaseInputConnection whose key events are dispatched to the EditText. Whatever the keyboard sends
 * through its connection therefore ends up as editor text the tests can read. cheatsShown forces a
 * full layout of the cheat list so every row is bound before its texts are read.
 */
package com.quaradex.cleomodmaster.keyboardservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 11: the cheat keyboard. The system starts the input method on an editor's connection and
 * shows its input view under the editor; here the connection hands key events to an EditText, as
 * the device's input dispatch does.
 */
@RunWith(RobolectricTestRunner.class)
public class DEKeyboardServiceTest {

    /**
     * JUnit makes a new instance per test, so these three fields are filled fresh by startKeyboard
     * each time.
     */
    private DEKeyboardService service;
    private EditText editor;
    /**
     * The input view returned by the service; it is attached under the editor so its buttons and
     * list get laid out.
     */
    private View keyboard;

    @Before
    public void startKeyboard() throws Exception {
        service = Robolectric.buildService(DEKeyboardService.class).create().get();
        AppCompatActivity app = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout screen = new LinearLayout(app);
        screen.setOrientation(LinearLayout.VERTICAL);
        editor = new EditText(app);
        // Height 0 with weight 1 gives the editor the space left over once the keyboard is added
        // below it.
        screen.addView(editor, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        EditorInfo info = new EditorInfo();
        BaseInputConnection connection = new BaseInputConnection(editor, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Returns whether the editor handled the event, just as the dispatcher would
                // report it.
                return editor.dispatchKeyEvent(event);
            }
        };
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(connection, info);
        keyboard = service.onCreateInputView();
        screen.addView(keyboard);
        app.setContentView(screen);
        editor.requestFocus();
        // Settling lets the first cheat list fill before any test reads it.
        Screen.settle();
    }

    private List<String> cheatsShown() {
        RecyclerView list = keyboard.findViewById(R.id.cheatList);
        // The height is measured unbounded so the list lays out every row, including rows past the
        // window's height that would otherwise be missing from the count.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getWidth(), list.getMeasuredHeight());
        return Screen.texts(list);
    }

    @Test
    public void tappingACheatTypesItsCode() throws Exception {
        keyboard.findViewById(R.id.btnPlayer).performClick();
        Screen.settle();
        RecyclerView list = keyboard.findViewById(R.id.cheatList);
        // The index of the text is used as the child index, which holds while each row shows
        // exactly one text in order.
        View cheat = list.getChildAt(cheatsShown().indexOf("Health & wealth"));
        cheat.performClick();
        // The tap reaches the editor only as key events sent through the connection.
        assertEquals("hesoyam", editor.getText().toString());
    }

    @Test
    public void categoryButtonsShowOnlyTheirCheats() throws Exception {
        List<Cheat> all = service.getCheats();
        // Before any category button is pressed, the list shows every cheat.
        assertEquals(all.size(), cheatsShown().size());
        // The buttons follow the order of Cheat.Type's constants, because the i-th button is
        // checked against Cheat.Type.values()[i].
        int[] buttons = {R.id.btnPlayer, R.id.btnVehicle, R.id.btnWeapon, R.id.btnGame, R.id.btnWeather, R.id.btnOther};
        for (int i = 0; i < buttons.length; i++) {
            keyboard.findViewById(buttons[i]).performClick();
            Screen.settle();
            List<String> expected = new ArrayList<>();
            for (Cheat cheat : all) if (cheat.getType() == Cheat.Type.values()[i]) expected.add(cheat.getName());
            // Without this guard, an empty category would pass trivially, since an empty expected
            // list equals an empty shown list.
            assertTrue(!expected.isEmpty());
            assertEquals(expected, cheatsShown());
        }
        keyboard.findViewById(R.id.btnWeapon).performClick();
        Screen.settle();
        // Besides membership, the weapon category must keep this exact order.
        assertEquals(Arrays.asList("Weapons 1", "Weapons 2", "Weapons 3", "Infinite ammo"), cheatsShown());
    }
}
