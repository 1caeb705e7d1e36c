package com.quaradex.cleomodmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.fragement.AMLModsFragment;
import com.quaradex.cleomodmaster.fragement.FragmentHome;
import com.quaradex.cleomodmaster.fragement.WithCleoFragment;
import com.quaradex.cleomodmaster.fragement.WithoutCleoFragment;
import com.quaradex.cleomodmaster.host.Host;
import com.quaradex.cleomodmaster.host.Screen;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Jobs 1 and 2: the app opens on Home with its tabs and the categories of the assets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void opensOnHomeWithTabsAndCategories() throws Exception {
        Host.install(temp.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();

        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        Menu items = navigation.getMenu();
        assertEquals(4, items.size());
        assertEquals(Arrays.asList("Home", "Bonus", "Favorite", "Help"), Arrays.asList(
                items.getItem(0).getTitle().toString(), items.getItem(1).getTitle().toString(),
                items.getItem(2).getTitle().toString(), items.getItem(3).getTitle().toString()));
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FragmentHome);

        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("[menu] Share", "[menu] Rate", "[menu] Settings",
                "With CLEO", "Without CLEO", "AML Mods")));
        JSONArray categories = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/json/en/main/with_cleo.json")), "UTF-8"));
        for (int i = 0; i < categories.length(); i++) {
            String name = categories.getJSONObject(i).getString("name");
            assertTrue(name + " in " + texts, texts.contains(name));
        }
    }

    @Test
    public void homeTabsLeftBeforeTheirListsArriveShowNothing() throws Exception {
        Host.install(temp.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        for (Fragment tab : Arrays.asList(WithCleoFragment.getInstance(), WithoutCleoFragment.getInstance(), AMLModsFragment.getInstance())) {
            fragments.beginTransaction().add(tab, null).commitNow();
            Thread.sleep(300); // the lists are read in the background and handed back
            fragments.beginTransaction().remove(tab).commitNow();
        }
        Screen.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void promoPagerStopsTurningWhenHomeIsLeft() throws Exception {
        Host.install(temp.getRoot());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        FragmentHome home = (FragmentHome) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ViewPager promo = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.viewPager);

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_favorite);
        Screen.settle();
        Thread.sleep(5500); // the pager turns every 5 s while it is shown
        Screen.settle();
        assertEquals(0, promo.getCurrentItem());
    }
}
