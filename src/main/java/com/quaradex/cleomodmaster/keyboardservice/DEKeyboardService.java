/*
 * Input method service whose keyboard is a five-column grid of named cheat codes and six category
 * buttons. A category button replaces the grid's list with the cheats of that type. Tapping a
 * cheat types its code into the focused field as one key press for each letter. The cheat list is
 * built in code and rebuilt on every request, so filtering always starts from the full set.
 */
package com.quaradex.cleomodmaster.keyboardservice;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleomodmaster.R;

import java.util.ArrayList;
import java.util.List;

public class DEKeyboardService extends InputMethodService implements CheatListAdapter.CheatListener, View.OnClickListener
{
    public static final String TAG = "DEKeyboardService";

    /**
     * Set to this instance when an input view starts, and stays null before that; getService
     * returns it.
     */
    public DEKeyboardService service;
    /**
     * Created in onCreateInputView and used by onClick to swap the shown list, so category taps
     * depend on the input view having been created first.
     */
    private CheatListAdapter adapter;

    @Override
    public void onCreate()
    {
        super.onCreate();
    }


    @Override
    public void onStartInputView(EditorInfo info, boolean restarting)
    {
        service = this;
        super.onStartInputView(info, restarting);
    }

    @Override
    public View onCreateInputView()
    {
        LayoutInflater inflater = getLayoutInflater();

        // Inflated without a parent view, because the input method framework attaches the returned
        // view itself.
        View keyboardView = inflater.inflate(R.layout.custom_keyboard, null);
        RecyclerView container = keyboardView.findViewById(R.id.cheatList);
        // All six category buttons share this service as their listener, and onClick tells them
        // apart by view id.
        keyboardView.findViewById(R.id.btnPlayer).setOnClickListener(this);
        keyboardView.findViewById(R.id.btnVehicle).setOnClickListener(this);
        keyboardView.findViewById(R.id.btnWeapon).setOnClickListener(this);
        keyboardView.findViewById(R.id.btnGame).setOnClickListener(this);
        keyboardView.findViewById(R.id.btnWeather).setOnClickListener(this);
        keyboardView.findViewById(R.id.btnOther).setOnClickListener(this);

        // The grid first shows every cheat, in the order getCheats adds them.
        ArrayList<Cheat> list = getCheats();
        adapter = new CheatListAdapter(list, this);
        container.setAdapter(adapter);
        // The grid shows five cheats per row and scrolls vertically.
        container.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        return keyboardView;
    }

    @Override
    public void onCheatClick(Cheat cheat)
    {
        // Each char is widened to int so it can be turned into a key code by subtraction.
        char[] chars = cheat.getCode().toCharArray();
        for (int c : chars)
        {
            // map 'A'..'Z' onto KEYCODE_A..KEYCODE_Z
            c -= 36;
            // Each letter is sent as a down event followed by an up event, which makes one key
            // press. For example, 'H' is 72, so it becomes 36, the key code for H. A character
            // outside 'A' to 'Z' would become some other key code.
            getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, c));
            getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, c));
        }
    }

    @Override
    public void onClick(View v)
    {
        // An id other than the six buttons leaves the shown list as it is.
        switch (v.getId())
        {
            case R.id.btnGame:
                adapter.setList(getCheatsByType(Cheat.Type.Game));
                break;
            case R.id.btnOther:
                adapter.setList(getCheatsByType(Cheat.Type.Other));
                break;
            case R.id.btnPlayer:
                adapter.setList(getCheatsByType(Cheat.Type.Player));
                break;
            case R.id.btnVehicle:
                adapter.setList(getCheatsByType(Cheat.Type.Vehicle));
                break;
            case R.id.btnWeapon:
                adapter.setList(getCheatsByType(Cheat.Type.Weapon));
                break;
            case R.id.btnWeather:
                adapter.setList(getCheatsByType(Cheat.Type.Weather));
                break;
        }
    }

    /**
     * Builds the full list again and keeps only the cheats whose type matches, in their original
     * order; a type with no cheats gives an empty list.
     */
    private List<Cheat> getCheatsByType(Cheat.Type type)
    {
        List<Cheat> all = getCheats();
        List<Cheat> filtered = new ArrayList<>();
        for (Cheat cheat : all)
            if (cheat.getType() == type)
                filtered.add(cheat);
        return filtered;
    }

    /**
     * Returns a new list on each call, grouped by type in the order the cheats are added here, and
     * that order is the order they appear in the grid. Each entry holds a display name, a type and
     * a code.
     */
    public ArrayList<Cheat> getCheats()
    {
        ArrayList<Cheat> cheats = new ArrayList<>();
        cheats.add(new Cheat("Weapons 1", Cheat.Type.Weapon, "LXGIWYL"));
        cheats.add(new Cheat("Weapons 2", Cheat.Type.Weapon, "KJKSZPJ"));
        cheats.add(new Cheat("Weapons 3", Cheat.Type.Weapon, "UZUMYMW"));
        cheats.add(new Cheat("Infinite ammo", Cheat.Type.Weapon, "FULLCLIP"));

        cheats.add(new Cheat("Jetpack", Cheat.Type.Vehicle, "ROCKETMAN"));
        cheats.add(new Cheat("Hydra", Cheat.Type.Vehicle, "JUMPJET"));
        cheats.add(new Cheat("Parachute", Cheat.Type.Vehicle, "AIYPWZQP"));
        cheats.add(new Cheat("Trashmaster", Cheat.Type.Vehicle, "UBHYZHQ"));
        cheats.add(new Cheat("Vortex", Cheat.Type.Vehicle, "KGGGDKP"));
        cheats.add(new Cheat("Caddy", Cheat.Type.Vehicle, "RZHSUEW"));
        cheats.add(new Cheat("Hearse", Cheat.Type.Vehicle, "AQTBCODX"));
        cheats.add(new Cheat("Race car 1", Cheat.Type.Vehicle, "PDNEJOH"));
        cheats.add(new Cheat("Race car 2", Cheat.Type.Vehicle, "VROCKPOKEY"));
        cheats.add(new Cheat("Race car 3", Cheat.Type.Vehicle, "VPJTQWV"));
        cheats.add(new Cheat("Stretch", Cheat.Type.Vehicle, "KRIJEBR"));
        cheats.add(new Cheat("Stunt Plane", Cheat.Type.Vehicle, "URKQSRK"));
        cheats.add(new Cheat("Bloodring Banger", Cheat.Type.Vehicle, "CQZIJMB"));
        cheats.add(new Cheat("Hunter", Cheat.Type.Vehicle, "OHDUDE"));
        cheats.add(new Cheat("ATV Quad", Cheat.Type.Vehicle, "AKJJYGLC"));
        cheats.add(new Cheat("Monster Truck", Cheat.Type.Vehicle, "MONSTERMASH"));
        cheats.add(new Cheat("Rancher", Cheat.Type.Vehicle, "JQNTDMH"));
        cheats.add(new Cheat("Tanker", Cheat.Type.Vehicle, "AMOMHRER"));
        cheats.add(new Cheat("Bulldozer", Cheat.Type.Vehicle, "EEGCYXT"));


        cheats.add(new Cheat("Sultry", Cheat.Type.Weather, "ICIKPYH"));
        cheats.add(new Cheat("Cloudy", Cheat.Type.Weather, "ALNSFMZO"));
        cheats.add(new Cheat("Orange sky", Cheat.Type.Weather, "OFVIAC"));
        cheats.add(new Cheat("Thunderstorm", Cheat.Type.Weather, "MGHXYRM"));
        cheats.add(new Cheat("Sunny", Cheat.Type.Weather, "AFZLLQLL"));
        cheats.add(new Cheat("Foggy", Cheat.Type.Weather, "CFVFGMJ"));
        cheats.add(new Cheat("Rainy", Cheat.Type.Weather, "AUIFRVQS"));
        cheats.add(new Cheat("Sandstorm", Cheat.Type.Weather, "CWJXUOC"));
        cheats.add(new Cheat("Night", Cheat.Type.Weather, "NIGHTPROWLER"));
        cheats.add(new Cheat("Slow motion", Cheat.Type.Weather, "LIYOAAY"));
        cheats.add(new Cheat("Fast motion", Cheat.Type.Weather, "PPGWJHT"));

        cheats.add(new Cheat("Full invincibility", Cheat.Type.Player, "BAGUVIX"));
        cheats.add(new Cheat("Health & wealth", Cheat.Type.Player, "HESOYAM"));
        cheats.add(new Cheat("Wanted + 2", Cheat.Type.Player, "OSRBLHH"));
        cheats.add(new Cheat("Not wanted", Cheat.Type.Player, "ASNAEB"));
        cheats.add(new Cheat("Most wanted", Cheat.Type.Player, "LJSPQK"));
        cheats.add(new Cheat("Lock wanted", Cheat.Type.Player, "AEZAKMI"));
        cheats.add(new Cheat("Super punch", Cheat.Type.Player, "IAVENJQ"));
        cheats.add(new Cheat("Super jump", Cheat.Type.Player, "KANGAROO"));
        cheats.add(new Cheat("Max Stamina", Cheat.Type.Player, "VKYPQCF"));
        cheats.add(new Cheat("Max Respect", Cheat.Type.Player, "OGXSDAG"));
        cheats.add(new Cheat("Max Sexy", Cheat.Type.Player, "EHIBXQS"));
        cheats.add(new Cheat("Max muscle", Cheat.Type.Player, "JYSDSOD"));
        cheats.add(new Cheat("Hitman Level", Cheat.Type.Player, "NCSGDAG"));
        cheats.add(new Cheat("Max driving skill", Cheat.Type.Player, "VQIMAHA"));
        cheats.add(new Cheat("Boost driving skill", Cheat.Type.Player, "NATURALTALENT"));
        cheats.add(new Cheat("Never Hungry", Cheat.Type.Player, "AEDUWNV"));
        cheats.add(new Cheat("Infinite oxygen", Cheat.Type.Player, "CVWKXAM"));
        cheats.add(new Cheat("Fat CJ", Cheat.Type.Player, "BTCDBCB"));
        cheats.add(new Cheat("Skinny CJ", Cheat.Type.Player, "KVGYZQK"));
        cheats.add(new Cheat("Girls magnet", Cheat.Type.Player, "BEKKNQV"));
        cheats.add(new Cheat("Big Bike Jump", Cheat.Type.Player, "JHJOECW"));
        cheats.add(new Cheat("Suicide", Cheat.Type.Player, "SZCMAWO"));

        cheats.add(new Cheat("Perfect handling", Cheat.Type.Game, "PGGOMOY"));
        cheats.add(new Cheat("Speedup", Cheat.Type.Game, "YSOHNUL"));
        cheats.add(new Cheat("Girls pay", Cheat.Type.Game, "DOTHEPIMPCHEAT"));
        cheats.add(new Cheat("Gun for all", Cheat.Type.Game, "FOOOXFT"));
        cheats.add(new Cheat("Nitro taxi", Cheat.Type.Game, "TAXINITRO"));
        cheats.add(new Cheat("Cars can swim", Cheat.Type.Game, "DRIVEONWATER"));
        cheats.add(new Cheat("All cars nitro", Cheat.Type.Game, "COXEFGU"));
        cheats.add(new Cheat("Cars can fly", Cheat.Type.Game, "RIPAZHA"));
        cheats.add(new Cheat("Boats can fly", Cheat.Type.Game, "AFSNMSMW"));
        cheats.add(new Cheat("Explode all", Cheat.Type.Game, "CPKTNWT"));
        cheats.add(new Cheat("Cheap cars", Cheat.Type.Game,  "KKZRPKW"));
        cheats.add(new Cheat("Expensive cars", Cheat.Type.Game, "GUSNHDE"));
        cheats.add(new Cheat("Pink cars", Cheat.Type.Game, "LLQPFBN"));
        cheats.add(new Cheat("Black cars", Cheat.Type.Game, "IOWDLAC"));
        cheats.add(new Cheat("Country style", Cheat.Type.Game, "FVTMNBZ"));
        cheats.add(new Cheat("Reduced traffic", Cheat.Type.Game, "THGLOJ"));
        cheats.add(new Cheat("Cars explode", Cheat.Type.Game, "JCNRUAD"));
        cheats.add(new Cheat("Bubble cars", Cheat.Type.Game, "BUBBLECARS"));

        cheats.add(new Cheat("Traffic lights green", Cheat.Type.Other, "ZEIIVG"));
        cheats.add(new Cheat("Riot mode", Cheat.Type.Other, "IOJUFZN"));
        cheats.add(new Cheat("Giant heads", Cheat.Type.Other, "EXPANDDOME"));
        cheats.add(new Cheat("Elvis", Cheat.Type.Other, "BLUESUEDESHOES"));
        cheats.add(new Cheat("Ninja around", Cheat.Type.Other, "AFPHULTL"));
        cheats.add(new Cheat("Madhouse mode", Cheat.Type.Other, "PRIEBJ"));
        cheats.add(new Cheat("Adrenaline mode", Cheat.Type.Other, "MUNASEF"));
        cheats.add(new Cheat("Beach party", Cheat.Type.Other, "CIKGCGX"));
        cheats.add(new Cheat("Road chase", Cheat.Type.Other, "YLTEICZ"));
        cheats.add(new Cheat("Peds attacking you", Cheat.Type.Other, "BAGOWPG"));
        cheats.add(new Cheat("Peds with weapons", Cheat.Type.Other, "BGLUAWML"));
        cheats.add(new Cheat("Peds fighting", Cheat.Type.Other, "AJLOJYQY"));
        cheats.add(new Cheat("Gang everywhere", Cheat.Type.Other, "BIFBUZZ"));
        cheats.add(new Cheat("Recruit with 9mm", Cheat.Type.Other, "SJMAHPE"));
        cheats.add(new Cheat("Recruit with Rockets", Cheat.Type.Other, "ZSOXFSQ"));
        cheats.add(new Cheat("Recruit with Ak-47", Cheat.Type.Other, "BMTPWHR"));

        return cheats;
    }

    /**
     * Only calls the superclass, and no state is released here.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Returns null until onStartInputView has run at least once.
     */
    public DEKeyboardService getService()
    {
        return service;
    }
}
