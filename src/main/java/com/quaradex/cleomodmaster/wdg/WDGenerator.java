/*
 * Lets the user adjust fire type, range, ammo and damage for one weapon at a time, then writes
 * those values and the rest of the weapon tables into a weapon.dat file that is copied to the game
 * folder. The String arrays loaded from StringUtil are the shared state. weaponSelected reads an
 * array into the spinners and sliders. getProps_for_presave reads the controls back into string
 * fields, and presave copies those fields into every array of the named weapon. generate joins all
 * the arrays into the file. The weapon-spinner and Generate handlers pair a save of the weapon
 * still named by NAME_FOR_SAVE with weaponSelected or generate, so edits carry over between
 * weapons. The preset radio buttons record whether the values are default, maximum or custom, and
 * that choice is kept as the last element of each weapon array.
 */
package com.quaradex.cleomodmaster.wdg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.activity.SettingsActivity;
import com.quaradex.cleomodmaster.managers.SocialManager;
import com.quaradex.cleomodmaster.managers.TaskManager;
import com.quaradex.cleomodmaster.monetization.ads.AdMobManager;
import com.quaradex.cleomodmaster.monetization.ads.yandex.YandexManager;
import com.quaradex.cleomodmaster.utils.FileUtil;
import com.quaradex.cleomodmaster.utils.SharedPreferenceUtil;
import com.quaradex.cleomodmaster.utils.StringUtil;
import com.quaradex.cleomodmaster.utils.ToolbarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@SuppressLint("NonConstantResourceId")
public class WDGenerator extends AppCompatActivity {

	/**
	 * Passed to ToolbarUtil.setToolbar in onCreate and used as the log tag in generate.
	 */
	public static String TAG = "WDGenerator";

	/**
	 * Display name of the weapon whose values the controls currently show. Only weaponSelected and
	 * default_weaponSelected set it. It stays null until one of them first runs, and the save
	 * steps in the spinner and Generate handlers are skipped while it is null, so nothing is
	 * written back before any weapon has been loaded.
	 */
	String NAME_FOR_SAVE;
	ImageView miniIcon;
	Spinner spinner_Weapons;
	RadioGroup radioGroup_Preset;
	RadioButton radioButton_Custom, radioButton_Default, radioButton_Max;
	Spinner spinner_FireTypes;
	SeekBar seekBar_Damage, seekBar_Range, seekBar_Ammo;
	TextView textView_Damage, textView_Range, textView_Ammo;
	Button generate;

	/**
	 * Container handed to the native ad managers. On the AdMob path its descendants are also kept
	 * from taking focus.
	 */
	ViewGroup mNativeViewGroup;

	/**
	 * Scratch values filled from the controls by getProps_for_presave and copied into arrays by
	 * setProps. firetype holds the upper-case tag, and range, ammo and damage hold slider progress
	 * as decimal strings. weapon is set by presave and file_generation by generate.
	 */
	String firetype;
	String weapon;
	String range;
	String ammo;
	String damage;
	String file_generation;


	/**
	 * Written in full at the start and end of the generated file; unlike the weapon arrays, they
	 * are not trimmed by one element.
	 */
	String[] TOP_FILE = StringUtil.getTOP_FILE();
	String[] END_FILE = StringUtil.getEND_FILE();

	/**
	 * Weapon records kept for the life of the activity and edited in place by setProps. Index 1
	 * holds the fire-type tag, 2 the range, 8 the ammo, 9 the damage, and the last element the
	 * preset marker, which generate leaves out of the file. Arrays such as ROCKET, FREEFALL_BOMB,
	 * DETONATOR, CAMERA and INFRARED are never passed to setProps, so they reach the file exactly
	 * as StringUtil supplied them.
	 */
	String[] AK47 = StringUtil.getAK47();
	String[] AK47_2 = StringUtil.getAK47_2();
	String[] AK47_3 = StringUtil.getAK47_3();
	String[] CAMERA = StringUtil.getCAMERA();
	String[] COUNTRYRIFLE = StringUtil.getCOUNTRYRIFLE();
	String[] DESERT_EAGLE = StringUtil.getDESERT_EAGLE();
	String[] DESERT_EAGLE_2 = StringUtil.getDESERT_EAGLE_2();
	String[] DESERT_EAGLE_3 = StringUtil.getDESERT_EAGLE_3();
	String[] DETONATOR = StringUtil.getDETONATOR();
	String[] EXTINGUISHER = StringUtil.getEXTINGUISHER();
	String[] FREEFALL_BOMB = StringUtil.getFREEFALL_BOMB();
	String[] FTHROWER = StringUtil.getFTHROWER();
	String[] GRENADE = StringUtil.getGRENADE();
	String[] INFRARED = StringUtil.getINFRARED();
	String[] M4 = StringUtil.getM4();
	String[] M4_2 = StringUtil.getM4_2();
	String[] M4_3 = StringUtil.getM4_3();
	String[] MICRO_UZI = StringUtil.getMICRO_UZI();
	String[] MICRO_UZI_2 = StringUtil.getMICRO_UZI_2();
	String[] MICRO_UZI_3 = StringUtil.getMICRO_UZI_3();
	String[] MINIGUN = StringUtil.getMINIGUN();
	String[] MOLOTOV = StringUtil.getMOLOTOV();
	String[] MP5 = StringUtil.getMP5();
	String[] MP5_2 = StringUtil.getMP5_2();
	String[] MP5_3 = StringUtil.getMP5_3();
	String[] NIGHTVISION = StringUtil.getNIGHTVISION();
	String[] PISTOL = StringUtil.getPISTOL();
	String[] PISTOL_2 = StringUtil.getPISTOL_2();
	String[] PISTOL_3 = StringUtil.getPISTOL_3();
	String[] PISTOL_4 = StringUtil.getPISTOL_4();
	String[] PISTOL_SILENCED = StringUtil.getPISTOL_SILENCED();
	String[] PISTOL_SILENCED_2 = StringUtil.getPISTOL_SILENCED_2();
	String[] PISTOL_SILENCED_3 = StringUtil.getPISTOL_SILENCED_3();
	String[] RLAUNCHER = StringUtil.getRLAUNCHER();
	String[] RLAUNCHER_HS = StringUtil.getRLAUNCHER_HS();
	String[] ROCKET = StringUtil.getROCKET();
	String[] ROCKET_HS = StringUtil.getROCKET_HS();
	String[] SATCHEL_CHARGE = StringUtil.getSATCHEL_CHARGE();
	String[] SAWNOFF = StringUtil.getSAWNOFF();
	String[] SAWNOFF_2 = StringUtil.getSAWNOFF_2();
	String[] SAWNOFF_3 = StringUtil.getSAWNOFF_3();
	String[] SHOTGUN = StringUtil.getSHOTGUN();
	String[] SHOTGUN_2 = StringUtil.getSHOTGUN_2();
	String[] SHOTGUN_3 = StringUtil.getSHOTGUN_3();
	String[] SNIPERRIFLE = StringUtil.getSNIPERRIFLE();
	String[] SPAS12 = StringUtil.getSPAS12();
	String[] SPAS12_2 = StringUtil.getSPAS12_2();
	String[] SPAS12_3 = StringUtil.getSPAS12_3();
	String[] SPRAYCAN = StringUtil.getSPRAYCAN();
	String[] TEARGAS = StringUtil.getTEARGAS();
	String[] TEC9 = StringUtil.getTEC9();
	String[] TEC9_2 = StringUtil.getTEC9_2();
	String[] TEC9_3 = StringUtil.getTEC9_3();

	/**
	 * Fire-type spinner index that the selected weapon has in the StringUtil data; the fire-type
	 * listener picks Default when the spinner returns to this index. It starts at 4, which
	 * getIdFromArray never returns, and weaponSelected replaces it for every weapon it matches.
	 */
	int origFireTypeIndex = 4;

	/**
	 * Base address for weapon icons; setImage appends the icon name and .png to it.
	 */
	String link = "https://cleomod.example/cleodata/cleosa/navig/mini_icon/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generator);
		ToolbarUtil.setToolbar(this, TAG, true);

		miniIcon = findViewById(R.id.weapon_icon);
		spinner_Weapons = findViewById(R.id.chooser_weapon);
		// The labels in R.array.weapon_names must match the case strings in weaponSelected,
		// default_weaponSelected and presave exactly. A label with no case leaves the controls and
		// the arrays unchanged.
		ArrayAdapter<String> spinnerArrayAdapter_Weapons = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.weapon_names));
		spinner_Weapons.setAdapter(spinnerArrayAdapter_Weapons);
		radioGroup_Preset = findViewById(R.id.presetRadioGroup);
		radioButton_Custom = findViewById(R.id.custom);
		radioButton_Default = findViewById(R.id.def);
		radioButton_Max = findViewById(R.id.max);

		spinner_FireTypes = findViewById(R.id.chooser_firetypes);
		// Labels in R.array.fire_types are mapped back to tags in getProps_for_presave. Their
		// positions are the indexes that getIdFromArray and default_weaponSelected pass to
		// setSelection, so their order and spelling must stay in step with both.
		ArrayAdapter<String> spinnerArrayAdapter_FireTypes = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.fire_types));
		spinner_FireTypes.setAdapter(spinnerArrayAdapter_FireTypes);
		seekBar_Damage = findViewById(R.id.seekbar_damage);
		// Damage and ammo run from 0 to 9999 and range from 0 to 200. SeekBar.setProgress clamps
		// larger stored values, so a stored range of 350 shows as 200 and is saved back as 200.
		seekBar_Damage.setMax(9999);
		seekBar_Range = findViewById(R.id.seekbar_range);
		seekBar_Range.setMax(200);
		seekBar_Ammo = findViewById(R.id.seekbar_ammo);
		seekBar_Ammo.setMax(9999);

		textView_Damage = findViewById(R.id.text_damage_mod);
		textView_Range = findViewById(R.id.text_range_mod);
		textView_Ammo = findViewById(R.id.text_ammo_mod);
		generate = findViewById(R.id.button_generate);

		//LISTENERS
		miniIcon.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				// Opens the weapon dropdown when the icon is touched. Returning false leaves the
				// event unconsumed for the icon's own handling.
				spinner_Weapons.performClick();
				return false;
			}
		});

		// The RadioGroup checks Custom by itself, and the current slider values already are the
		// custom values, so nothing has to be reset.
		radioButton_Custom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// we dont need anything here
			}
		});

		radioButton_Default.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores the StringUtil values of the shown weapon. The click has already
				// checked Default, and default_weaponSelected relies on that because it never
				// touches the radio buttons.
				default_weaponSelected();
			}
		});

		radioButton_Max.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves all three sliders to their maximum: 9999, 200 and 9999. The fire type is
				// left as it is. These are programmatic changes, so onStartTrackingTouch does not
				// run and Max stays checked.
				seekBar_Damage.setProgress(seekBar_Damage.getMax());
				seekBar_Range.setProgress(seekBar_Range.getMax());
				seekBar_Ammo.setProgress(seekBar_Ammo.getMax());
			}
		});

		seekBar_Damage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Mirrors every progress change, whether set by code or by touch, into the label;
				// the range and ammo listeners below do the same for their own labels.
				textView_Damage.setText(String.valueOf(progress));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				// A drag by the user marks the values as custom. On a RadioButton, toggle only
				// checks the button and never unchecks it, and the group then clears the other
				// two.
				radioButton_Custom.toggle();
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		seekBar_Range.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				textView_Range.setText(String.valueOf(progress));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				radioButton_Custom.toggle();
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		seekBar_Ammo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				textView_Ammo.setText(String.valueOf(progress));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				radioButton_Custom.toggle();
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Spinner also reports its initial selection after layout, so this handler, and with it
		// weaponSelected, runs once when the screen opens and fills the controls for the first
		// weapon.
		spinner_Weapons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Only weaponSelected changes NAME_FOR_SAVE, so when this handler runs it still
				// names the weapon whose values the sliders and fire-type spinner show. The first
				// task passed to TaskManager.executeAsync stores those values under that weapon,
				// and weaponSelected, passed as the second argument, loads the new selection. On
				// the first selection NAME_FOR_SAVE is null, so only the load has an effect.
				TaskManager.executeAsync(() -> {
					if (NAME_FOR_SAVE != null) {
						getProps_for_presave();
						presave(NAME_FOR_SAVE);
					}
				}, WDGenerator.this::weaponSelected);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		spinner_FireTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// While Max is checked, the fire type can change without leaving Max. Otherwise
				// the preset follows the fire type alone. With origFireTypeIndex 2, picking index
				// 1 checks Custom and returning to 2 checks Default, whatever the sliders show.
				if (!radioButton_Max.isChecked()) {
					if (i != origFireTypeIndex) {
						radioButton_Custom.toggle();
					} else {
						radioButton_Default.toggle();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		generate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Saves the shown weapon's controls into its arrays first, so the file built by
				// generate includes edits that a weapon change has not yet saved.
				TaskManager.executeAsync(() -> {
					if (NAME_FOR_SAVE != null) {
						getProps_for_presave();
						presave(NAME_FOR_SAVE);
					}
				}, WDGenerator.this::generate);
			}
		});

		mNativeViewGroup = findViewById(R.id.layout_native_ad);
		// Ads are shown only when App.getStatus() is not NONADS. App.getLocaleru() selects the
		// Yandex managers; otherwise AdMob is used.
		if (App.getStatus() != App.AdsStatus.NONADS) {
			if (App.getLocaleru()) {
				YandexManager.showInterstitial(this);
				YandexManager.showNative(this, mNativeViewGroup);
			} else {
				// Only on the AdMob path, views inside the native ad container are kept from
				// taking focus.
				mNativeViewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				AdMobManager.showInterstitial(this);
				AdMobManager.showNative(this, mNativeViewGroup);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// The class-level NonConstantResourceId suppression covers this switch on R.id values. Ids
		// not handled here go to the superclass.
		switch (item.getItemId()) {
			case R.id.rate:
				SocialManager.rateApp(this);
				return true;
			case R.id.share:
				SocialManager.shareApp(this);
				return true;
			case R.id.settings:
				startActivity(new Intent(this, SettingsActivity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Shows the stored values of the selected weapon
	void weaponSelected() {
		// Needs a selected item; the adapter is built from a resource array, so a selection exists
		// once the spinner has items.
		String name = spinner_Weapons.getSelectedItem().toString();
		NAME_FOR_SAVE = name;
		// A label with no case still becomes NAME_FOR_SAVE but leaves the icon, preset, spinner
		// and sliders unchanged, and presave ignores it as well.
		switch (name) {
			case "Pistol":
				setImage(miniIcon, "pistol");
				setCheckButton(PISTOL);
				// Each case runs the same steps: icon, preset radio from the stored marker,
				// fire-type spinner, original index, then sliders. The spinner and sliders read
				// the field array, which setProps may already have edited, so values the user
				// saved for this weapon reappear.
				spinner_FireTypes.setSelection(getIdFromArray(PISTOL[1]));
				// The original index is read through the StringUtil getter rather than the PISTOL
				// field that setProps edits, and it is what the fire-type listener compares
				// against to choose Default.
				origFireTypeIndex = getIdFromArray(StringUtil.getPISTOL()[1]);
				// Arguments follow setProgress's order, range, ammo and damage, taken from indexes
				// 2, 8 and 9. If those hold 90.0, 17 and 25, the range slider goes to 90, ammo to
				// 17 and damage to 25.
				setProgress(PISTOL[2], PISTOL[8], PISTOL[9]);
				break;
			case "Pistol silenced":
				setImage(miniIcon, "pistol_silenced");
				setCheckButton(PISTOL_SILENCED);
				spinner_FireTypes.setSelection(getIdFromArray(PISTOL_SILENCED[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getPISTOL_SILENCED()[1]);
				setProgress(PISTOL_SILENCED[2], PISTOL_SILENCED[8], PISTOL_SILENCED[9]);
				break;
			case "Tec9":
				setImage(miniIcon, "tec9");
				setCheckButton(TEC9);
				spinner_FireTypes.setSelection(getIdFromArray(TEC9[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getTEC9()[1]);
				setProgress(TEC9[2], TEC9[8], TEC9[9]);
				break;
			case "Desert Eagle":
				setImage(miniIcon, "desert_eagle");
				setCheckButton(DESERT_EAGLE);
				spinner_FireTypes.setSelection(getIdFromArray(DESERT_EAGLE[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getDESERT_EAGLE()[1]);
				setProgress(DESERT_EAGLE[2], DESERT_EAGLE[8], DESERT_EAGLE[9]);
				break;
			case "Shotgun":
				setImage(miniIcon, "shotgun");
				setCheckButton(SHOTGUN);
				spinner_FireTypes.setSelection(getIdFromArray(SHOTGUN[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getSHOTGUN()[1]);
				setProgress(SHOTGUN[2], SHOTGUN[8], SHOTGUN[9]);
				break;
			case "Sawn off Shotgun":
				setImage(miniIcon, "sawn_off_shotgun");
				setCheckButton(SAWNOFF);
				spinner_FireTypes.setSelection(getIdFromArray(SAWNOFF[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getSAWNOFF()[1]);
				setProgress(SAWNOFF[2], SAWNOFF[8], SAWNOFF[9]);
				break;
			case "Spas 12 Shotgun":
				setImage(miniIcon, "spas12shotgun");
				setCheckButton(SPAS12);
				spinner_FireTypes.setSelection(getIdFromArray(SPAS12[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getSPAS12()[1]);
				setProgress(SPAS12[2], SPAS12[8], SPAS12[9]);
				break;
			case "Micro UZI":
				setImage(miniIcon, "uzi");
				setCheckButton(MICRO_UZI);
				spinner_FireTypes.setSelection(getIdFromArray(MICRO_UZI[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getMICRO_UZI()[1]);
				setProgress(MICRO_UZI[2], MICRO_UZI[8], MICRO_UZI[9]);
				break;
			case "M4":
				setImage(miniIcon, "m4");
				setCheckButton(M4);
				spinner_FireTypes.setSelection(getIdFromArray(M4[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getM4()[1]);
				setProgress(M4[2], M4[8], M4[9]);
				break;
			case "Ak47":
				setImage(miniIcon, "ak47");
				setCheckButton(AK47);
				spinner_FireTypes.setSelection(getIdFromArray(AK47[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getAK47()[1]);
				setProgress(AK47[2], AK47[8], AK47[9]);
				break;
			case "Country rifle":
				setImage(miniIcon, "country_rifle");
				setCheckButton(COUNTRYRIFLE);
				spinner_FireTypes.setSelection(getIdFromArray(COUNTRYRIFLE[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getCOUNTRYRIFLE()[1]);
				setProgress(COUNTRYRIFLE[2], COUNTRYRIFLE[8], COUNTRYRIFLE[9]);
				break;
			case "Sniper rifle":
				setImage(miniIcon, "sniper_rifle");
				setCheckButton(SNIPERRIFLE);
				spinner_FireTypes.setSelection(getIdFromArray(SNIPERRIFLE[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getSNIPERRIFLE()[1]);
				setProgress(SNIPERRIFLE[2], SNIPERRIFLE[8], SNIPERRIFLE[9]);
				break;
			case "Mp5":
				setImage(miniIcon, "mp5");
				setCheckButton(MP5);
				spinner_FireTypes.setSelection(getIdFromArray(MP5[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getMP5()[1]);
				setProgress(MP5[2], MP5[8], MP5[9]);
				break;
			case "Flame thrower":
				setImage(miniIcon, "flame_thrower");
				setCheckButton(FTHROWER);
				spinner_FireTypes.setSelection(getIdFromArray(FTHROWER[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getFTHROWER()[1]);
				setProgress(FTHROWER[2], FTHROWER[8], FTHROWER[9]);
				break;
			case "Rocket launcher":
				setImage(miniIcon, "rocket_launcher");
				setCheckButton(RLAUNCHER);
				spinner_FireTypes.setSelection(getIdFromArray(RLAUNCHER[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getRLAUNCHER()[1]);
				setProgress(RLAUNCHER[2], RLAUNCHER[8], RLAUNCHER[9]);
				break;
			case "Rocket launcher HS":
				setImage(miniIcon, "rocket_launcher_hs");
				setCheckButton(RLAUNCHER_HS);
				spinner_FireTypes.setSelection(getIdFromArray(RLAUNCHER_HS[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getRLAUNCHER_HS()[1]);
				setProgress(RLAUNCHER_HS[2], RLAUNCHER_HS[8], RLAUNCHER_HS[9]);
				break;
			case "Minigun":
				setImage(miniIcon, "minigun");
				setCheckButton(MINIGUN);
				spinner_FireTypes.setSelection(getIdFromArray(MINIGUN[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getMINIGUN()[1]);
				setProgress(MINIGUN[2], MINIGUN[8], MINIGUN[9]);
				break;
			case "Grenade":
				setImage(miniIcon, "grenade");
				setCheckButton(GRENADE);
				spinner_FireTypes.setSelection(getIdFromArray(GRENADE[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getGRENADE()[1]);
				setProgress(GRENADE[2], GRENADE[8], GRENADE[9]);
				break;
			case "Satchel charge":
				setImage(miniIcon, "satchel_charge");
				setCheckButton(SATCHEL_CHARGE);
				spinner_FireTypes.setSelection(getIdFromArray(SATCHEL_CHARGE[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getSATCHEL_CHARGE()[1]);
				setProgress(SATCHEL_CHARGE[2], SATCHEL_CHARGE[8], SATCHEL_CHARGE[9]);
				break;
			case "Molotov":
				setImage(miniIcon, "molotov");
				setCheckButton(MOLOTOV);
				spinner_FireTypes.setSelection(getIdFromArray(MOLOTOV[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getMOLOTOV()[1]);
				setProgress(MOLOTOV[2], MOLOTOV[8], MOLOTOV[9]);
				break;
			case "Tear gas":
				setImage(miniIcon, "tear_gas");
				setCheckButton(TEARGAS);
				spinner_FireTypes.setSelection(getIdFromArray(TEARGAS[1]));
				origFireTypeIndex = getIdFromArray(StringUtil.getTEARGAS()[1]);
				setProgress(TEARGAS[2], TEARGAS[8], TEARGAS[9]);
				break;
		}
	}

	// Resets the controls to the original values of the selected weapon
	void default_weaponSelected() {
		// Unlike weaponSelected, every value here comes from a new StringUtil getter call instead
		// of the edited field arrays, and the preset radio buttons are not touched.
		String name = spinner_Weapons.getSelectedItem().toString();
		NAME_FOR_SAVE = name;
		String[] defaults;
		switch (name) {
			case "Pistol":
				setImage(miniIcon, "pistol");
				// Fire-type indexes are fixed per weapon here instead of being derived with
				// getIdFromArray. origFireTypeIndex is not updated by this method.
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getPISTOL();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Pistol silenced":
				setImage(miniIcon, "pistol_silenced");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getPISTOL_SILENCED();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Tec9":
				setImage(miniIcon, "tec9");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getTEC9();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Desert Eagle":
				setImage(miniIcon, "desert_eagle");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getDESERT_EAGLE();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Shotgun":
				setImage(miniIcon, "shotgun");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getSHOTGUN();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Sawn off Shotgun":
				setImage(miniIcon, "sawn_off_shotgun");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getSAWNOFF();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Spas 12 Shotgun":
				setImage(miniIcon, "spas12shotgun");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getSPAS12();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Micro UZI":
				setImage(miniIcon, "uzi");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getMICRO_UZI();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "M4":
				setImage(miniIcon, "m4");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getM4();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Ak47":
				setImage(miniIcon, "ak47");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getAK47();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Country rifle":
				setImage(miniIcon, "country_rifle");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getCOUNTRYRIFLE();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Sniper rifle":
				setImage(miniIcon, "sniper_rifle");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getSNIPERRIFLE();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Mp5":
				setImage(miniIcon, "mp5");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getMP5();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Flame thrower":
				setImage(miniIcon, "flame_thrower");
				// Flame thrower is the only weapon set to index 3 here. The two rocket launchers,
				// grenade, satchel charge, molotov and tear gas use 1, and every other weapon uses
				// 2.
				spinner_FireTypes.setSelection(3);
				defaults = StringUtil.getFTHROWER();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Rocket launcher":
				setImage(miniIcon, "rocket_launcher");
				spinner_FireTypes.setSelection(1);
				defaults = StringUtil.getRLAUNCHER();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Rocket launcher HS":
				setImage(miniIcon, "rocket_launcher_hs");
				spinner_FireTypes.setSelection(1);
				defaults = StringUtil.getRLAUNCHER_HS();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Minigun":
				setImage(miniIcon, "minigun");
				spinner_FireTypes.setSelection(2);
				defaults = StringUtil.getMINIGUN();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Grenade":
				setImage(miniIcon, "grenade");
				spinner_FireTypes.setSelection(1);
				defaults = StringUtil.getGRENADE();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Satchel charge":
				setImage(miniIcon, "satchel_charge");
				spinner_FireTypes.setSelection(1);
				defaults = StringUtil.getSATCHEL_CHARGE();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Molotov":
				setImage(miniIcon, "molotov");
				spinner_FireTypes.setSelection(1);
				defaults = StringUtil.getMOLOTOV();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
			case "Tear gas":
				setImage(miniIcon, "tear_gas");
				spinner_FireTypes.setSelection(1);
				defaults = StringUtil.getTEARGAS();
				setProgress(defaults[2], defaults[8], defaults[9]);
				break;
		}
	}

	/**
	 * Builds the icon URL from link and image_name. Glide shows R.drawable.empty_image while
	 * loading and the system error icon if the load fails, and it ties the request to this
	 * activity's lifecycle.
	 */
	void setImage(ImageView holder, String image_name) {
		String url_image = link + image_name + ".png";
		Glide.with(this)
				.load(url_image)
				.placeholder(R.drawable.empty_image)
				.error(android.R.drawable.stat_notify_error)
				.into(holder);
	}

	/**
	 * Parses each string as a float and truncates toward zero before setting progress, so 12.7
	 * becomes 12. A non-numeric string makes parseFloat throw NumberFormatException. The parameter
	 * order range, ammo, damage differs from the order in which the sliders are set.
	 */
	void setProgress(String range, String ammo, String damage) {
		seekBar_Damage.setProgress((int) Float.parseFloat(damage));
		seekBar_Range.setProgress((int) Float.parseFloat(range));
		seekBar_Ammo.setProgress((int) Float.parseFloat(ammo));
	}

	/**
	 * Copies the values last read by getProps_for_presave into the fire-type, range, ammo and
	 * damage slots, then records the checked preset in the last slot. Must run after
	 * getProps_for_presave, because the fields are null before its first run.
	 */
	void setProps(String[] weapon) {
		weapon[1] = firetype;
		weapon[2] = range;
		weapon[8] = ammo;
		weapon[9] = damage;
		// Marker codes are 0 for Default, 2 for Max and 1 for Custom, the same codes
		// setCheckButton reads back. If no button is checked, the previous marker stays.
		if (radioButton_Default.isChecked()) {
			weapon[weapon.length - 1] = "0";
		} else if (radioButton_Max.isChecked()) {
			weapon[weapon.length - 1] = "2";
		} else if (radioButton_Custom.isChecked()) {
			weapon[weapon.length - 1] = "1";
		}
	}

	/**
	 * Maps a fire-type tag to a fire-type spinner index by substring tests in this order, so a tag
	 * containing MELEE returns 0 before the other tests run. PROJECTILE gives 1, AREA_EFFECT gives
	 * 3, and any unmatched text falls back to 2, the same index INSTANT_HIT gives.
	 */
	int getIdFromArray(String firetype) {
		if (firetype.contains("MELEE")) {
			return 0;
		} else if (firetype.contains("PROJECTILE")) {
			return 1;
		} else if (firetype.contains("INSTANT_HIT")) {
			return 2;
		} else if (firetype.contains("AREA_EFFECT")) {
			return 3;
		} else {
			return 2;
		}
	}

	void setCheckButton(String[] weapon) {
		String marker = weapon[weapon.length - 1];
		// The tests run in the order 0, 1, 2 and use contains, so a marker holding more than one
		// of these digits resolves to the first match. A marker holding none of them leaves the
		// radio buttons as they are.
		if (marker.contains("0")) {
			radioButton_Default.toggle();
		} else if (marker.contains("1")) {
			radioButton_Custom.toggle();
		} else if (marker.contains("2")) {
			radioButton_Max.toggle();
		}
	}

	void getProps_for_presave() {
		// Turns the spinner label back into the tag stored at index 1. A label matching no case
		// leaves firetype at its previous value, or null if no tag has been read yet.
		String ft = spinner_FireTypes.getSelectedItem().toString();
		switch (ft) {
			case "Melee":
				firetype = "MELEE";
				break;
			case "Projectile":
				firetype = "PROJECTILE";
				break;
			case "Instant hit":
				firetype = "INSTANT_HIT";
				break;
			case "Area effect":
				firetype = "AREA_EFFECT";
				break;
		}
		// Progress is read back as whole-number strings, so a source value of 250.5 that was shown
		// as 250 is saved as 250 and loses its fraction.
		range = String.valueOf(seekBar_Range.getProgress());
		ammo = String.valueOf(seekBar_Ammo.getProgress());
		damage = String.valueOf(seekBar_Damage.getProgress());
	}

	void presave(String weapon) {
		// Writes the current control values into every array of the named weapon, and weapons with
		// numbered variants get identical values in each. A name with no case changes nothing
		// except this.weapon.
		this.weapon = weapon;

		switch (weapon) {
			// Pistol is the only weapon with four arrays.
			case "Pistol":
				setProps(PISTOL);
				setProps(PISTOL_2);
				setProps(PISTOL_3);
				setProps(PISTOL_4);
				break;
			case "Pistol silenced":
				setProps(PISTOL_SILENCED);
				setProps(PISTOL_SILENCED_2);
				setProps(PISTOL_SILENCED_3);
				break;
			case "Tec9":
				setProps(TEC9);
				setProps(TEC9_2);
				setProps(TEC9_3);
				break;
			case "Desert Eagle":
				setProps(DESERT_EAGLE);
				setProps(DESERT_EAGLE_2);
				setProps(DESERT_EAGLE_3);
				break;
			case "Shotgun":
				setProps(SHOTGUN);
				setProps(SHOTGUN_2);
				setProps(SHOTGUN_3);
				break;
			case "Sawn off Shotgun":
				setProps(SAWNOFF);
				setProps(SAWNOFF_2);
				setProps(SAWNOFF_3);
				break;
			case "Spas 12 Shotgun":
				setProps(SPAS12);
				setProps(SPAS12_2);
				setProps(SPAS12_3);
				break;
			case "Micro UZI":
				setProps(MICRO_UZI);
				setProps(MICRO_UZI_2);
				setProps(MICRO_UZI_3);
				break;
			case "M4":
				setProps(M4);
				setProps(M4_2);
				setProps(M4_3);
				break;
			case "Ak47":
				setProps(AK47);
				setProps(AK47_2);
				setProps(AK47_3);
				break;
			// From here on, each weapon has a single array.
			case "Country rifle":
				setProps(COUNTRYRIFLE);
				break;
			case "Sniper rifle":
				setProps(SNIPERRIFLE);
				break;
			case "Mp5":
				setProps(MP5);
				setProps(MP5_2);
				setProps(MP5_3);
				break;
			case "Flame thrower":
				setProps(FTHROWER);
				break;
			case "Rocket launcher":
				setProps(RLAUNCHER);
				break;
			case "Rocket launcher HS":
				setProps(RLAUNCHER_HS);
				break;
			case "Minigun":
				setProps(MINIGUN);
				break;
			case "Grenade":
				setProps(GRENADE);
				break;
			case "Satchel charge":
				setProps(SATCHEL_CHARGE);
				break;
			case "Molotov":
				setProps(MOLOTOV);
				break;
			case "Tear gas":
				setProps(TEARGAS);
				break;
		}
	}

	void generate() {
		// Builds the whole file from the current arrays, writes it to weapon.dat in the app's
		// external files directory, then copies it to the game folder stored by
		// SharedPreferenceUtil. Weapons never saved through presave are written with the values
		// their arrays already hold.
		String top_file = StringUtil.append(" ", TOP_FILE);

		// Arrays.copyOf with length - 1 drops the last element, the preset marker. The marker
		// stays in memory for setCheckButton but is never written to the file.
		String grenade = StringUtil.append(" ", Arrays.copyOf(GRENADE, GRENADE.length - 1));
		String teargas = StringUtil.append(" ", Arrays.copyOf(TEARGAS, TEARGAS.length - 1));
		String molotov = StringUtil.append(" ", Arrays.copyOf(MOLOTOV, MOLOTOV.length - 1));

		String rocket = StringUtil.append(" ", Arrays.copyOf(ROCKET, ROCKET.length - 1));
		String rocket_hs = StringUtil.append(" ", Arrays.copyOf(ROCKET_HS, ROCKET_HS.length - 1));
		String freefall_bomb = StringUtil.append(" ", Arrays.copyOf(FREEFALL_BOMB, FREEFALL_BOMB.length - 1));

		String pistol = StringUtil.append(" ", Arrays.copyOf(PISTOL, PISTOL.length - 1));
		String pistol2 = StringUtil.append(" ", Arrays.copyOf(PISTOL_2, PISTOL_2.length - 1));
		String pistol3 = StringUtil.append(" ", Arrays.copyOf(PISTOL_3, PISTOL_3.length - 1));
		String pistol4 = StringUtil.append(" ", Arrays.copyOf(PISTOL_4, PISTOL_4.length - 1));

		String pistol_silenced = StringUtil.append(" ", Arrays.copyOf(PISTOL_SILENCED, PISTOL_SILENCED.length - 1));
		String pistol_silenced2 = StringUtil.append(" ", Arrays.copyOf(PISTOL_SILENCED_2, PISTOL_SILENCED_2.length - 1));
		String pistol_silenced3 = StringUtil.append(" ", Arrays.copyOf(PISTOL_SILENCED_3, PISTOL_SILENCED_3.length - 1));
		String dEagle = StringUtil.append(" ", Arrays.copyOf(DESERT_EAGLE, DESERT_EAGLE.length - 1));
		String dEagle2 = StringUtil.append(" ", Arrays.copyOf(DESERT_EAGLE_2, DESERT_EAGLE_2.length - 1));
		String dEagle3 = StringUtil.append(" ", Arrays.copyOf(DESERT_EAGLE_3, DESERT_EAGLE_3.length - 1));


		String shotgun = StringUtil.append(" ", Arrays.copyOf(SHOTGUN, SHOTGUN.length - 1));
		String shotgun2 = StringUtil.append(" ", Arrays.copyOf(SHOTGUN_2, SHOTGUN_2.length - 1));
		String shotgun3 = StringUtil.append(" ", Arrays.copyOf(SHOTGUN_3, SHOTGUN_3.length - 1));

		String sawn = StringUtil.append(" ", Arrays.copyOf(SAWNOFF, SAWNOFF.length - 1));
		String sawn2 = StringUtil.append(" ", Arrays.copyOf(SAWNOFF_2, SAWNOFF_2.length - 1));
		String sawn3 = StringUtil.append(" ", Arrays.copyOf(SAWNOFF_3, SAWNOFF_3.length - 1));
		String spas12 = StringUtil.append(" ", Arrays.copyOf(SPAS12, SPAS12.length - 1));
		String spas122 = StringUtil.append(" ", Arrays.copyOf(SPAS12_2, SPAS12_2.length - 1));
		String spas123 = StringUtil.append(" ", Arrays.copyOf(SPAS12_3, SPAS12_3.length - 1));

		String uzi = StringUtil.append(" ", Arrays.copyOf(MICRO_UZI, MICRO_UZI.length - 1));
		String uzi2 = StringUtil.append(" ", Arrays.copyOf(MICRO_UZI_2, MICRO_UZI_2.length - 1));
		String uzi3 = StringUtil.append(" ", Arrays.copyOf(MICRO_UZI_3, MICRO_UZI_3.length - 1));
		String tec9 = StringUtil.append(" ", Arrays.copyOf(TEC9, TEC9.length - 1));
		String tec92 = StringUtil.append(" ", Arrays.copyOf(TEC9_2, TEC9_2.length - 1));
		String tec93 = StringUtil.append(" ", Arrays.copyOf(TEC9_3, TEC9_3.length - 1));
		String mp5 = StringUtil.append(" ", Arrays.copyOf(MP5, MP5.length - 1));
		String mp52 = StringUtil.append(" ", Arrays.copyOf(MP5_2, MP5_2.length - 1));
		String mp53 = StringUtil.append(" ", Arrays.copyOf(MP5_3, MP5_3.length - 1));
		String ak47 = StringUtil.append(" ", Arrays.copyOf(AK47, AK47.length - 1));
		String ak472 = StringUtil.append(" ", Arrays.copyOf(AK47_2, AK47_2.length - 1));
		String ak473 = StringUtil.append(" ", Arrays.copyOf(AK47_3, AK47_3.length - 1));
		String m4 = StringUtil.append(" ", Arrays.copyOf(M4, M4.length - 1));
		String m42 = StringUtil.append(" ", Arrays.copyOf(M4_2, M4_2.length - 1));
		String m43 = StringUtil.append(" ", Arrays.copyOf(M4_3, M4_3.length - 1));

		String cRifle = StringUtil.append(" ", Arrays.copyOf(COUNTRYRIFLE, COUNTRYRIFLE.length - 1));
		String sRifle = StringUtil.append(" ", Arrays.copyOf(SNIPERRIFLE, SNIPERRIFLE.length - 1));
		String ftr = StringUtil.append(" ", Arrays.copyOf(FTHROWER, FTHROWER.length - 1));
		String rl = StringUtil.append(" ", Arrays.copyOf(RLAUNCHER, RLAUNCHER.length - 1));
		String rl_hs = StringUtil.append(" ", Arrays.copyOf(RLAUNCHER_HS, RLAUNCHER_HS.length - 1));
		String minigun = StringUtil.append(" ", Arrays.copyOf(MINIGUN, MINIGUN.length - 1));
		String satch = StringUtil.append(" ", Arrays.copyOf(SATCHEL_CHARGE, SATCHEL_CHARGE.length - 1));
		String det = StringUtil.append(" ", Arrays.copyOf(DETONATOR, DETONATOR.length - 1));
		String spraycan = StringUtil.append(" ", Arrays.copyOf(SPRAYCAN, SPRAYCAN.length - 1));
		String ext = StringUtil.append(" ", Arrays.copyOf(EXTINGUISHER, EXTINGUISHER.length - 1));
		String camera = StringUtil.append(" ", Arrays.copyOf(CAMERA, CAMERA.length - 1));
		String npv = StringUtil.append(" ", Arrays.copyOf(NIGHTVISION, NIGHTVISION.length - 1));
		String intr = StringUtil.append(" ", Arrays.copyOf(INFRARED, INFRARED.length - 1));
		String end_file = StringUtil.append(" ", END_FILE);

		// Each weapon record goes on its own line, prefixed with $ and a space, between the header
		// and footer blocks. Only this expression sets the line order in the file, and it differs
		// in places from the declaration order above; for example, the rocket launchers come
		// before the flame thrower.
		file_generation = top_file +
				"\n$ " + grenade + "\n$ " + teargas + "\n$ " + molotov + "\n$ " + rocket + "\n$ " + rocket_hs + "\n$ " + freefall_bomb + "\n$ " + pistol + "\n$ " + pistol2 + "\n$ " + pistol3 + "\n$ " + pistol4 + "\n$ " + pistol_silenced + "\n$ " + pistol_silenced2 + "\n$ " + pistol_silenced3 + "\n$ " + dEagle + "\n$ " + dEagle2 + "\n$ " + dEagle3 + "\n$ " + shotgun + "\n$ " + shotgun2 +
				"\n$ " + shotgun3 + "\n$ " + sawn + "\n$ " + sawn2 + "\n$ " + sawn3 + "\n$ " + spas12 + "\n$ " + spas122 + "\n$ " + spas123 + "\n$ " + uzi + "\n$ " + uzi2 + "\n$ " + uzi3 + "\n$ " + tec9 + "\n$ " + tec92 + "\n$ " + tec93 + "\n$ " + mp5 + "\n$ " + mp52 + "\n$ " + mp53 + "\n$ " + ak47 +
				"\n$ " + ak472 + "\n$ " + ak473 + "\n$ " + m4 + "\n$ " + m42 + "\n$ " + m43 + "\n$ " + cRifle + "\n$ " + sRifle + "\n$ " + rl + "\n$ " + rl_hs + "\n$ " + ftr + "\n$ " + minigun + "\n$ " + satch + "\n$ " + det + "\n$ " + spraycan + "\n$ " + ext + "\n$ " + camera + "\n$ " + npv + "\n$ " + intr + "\n" + end_file;

		// Target path is weapon.dat inside getExternalFilesDir(null); both branches below write
		// there, and they differ only in deleting an existing file first.
		File output_f = new File(getExternalFilesDir(null), "weapon.dat");
		if (output_f.exists()) {
			// Deleted before the new file is written, not on another thread that could remove it afterwards.
			FileUtil.deleteFile(this, output_f);
			// A new File object for the same path is used for the write. The stream is opened with
			// append set to false, so any leftover content would be truncated anyway.
			File oufile = new File(getExternalFilesDir(null), "weapon.dat");
			try {
				// getBytes uses the platform default charset, which is UTF-8 on Android, and
				// try-with-resources closes the stream even if write throws.
				try (FileOutputStream fos = new FileOutputStream(oufile, false)) {
					fos.write(file_generation.getBytes());
					fos.flush();
				}
				// The game folder is stored in preferences as a URI string and is parsed again on
				// each generate.
				Uri urigame = Uri.parse(SharedPreferenceUtil.getGameFolderUri());
				Log.d(TAG, "urigame: " + urigame);
				// The copy is handed to TaskManager with /files/data as the destination subpath
				// under that URI, and the completion toast is passed as the second argument.
				TaskManager.executeAsync(() ->
						FileUtil.copyFile(this, oufile, "/files/data", urigame), () -> Toast.makeText(this, R.string.complete, Toast.LENGTH_SHORT).show());
			} catch (IOException e) {
				// A write failure shows the error toast instead of the completion one, and nothing
				// is copied.
				e.printStackTrace();
				Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				// Same write-then-copy sequence as the branch above, without the deletion step or
				// the debug log of the URI.
				try (FileOutputStream fos = new FileOutputStream(output_f, false)) {
					fos.write(file_generation.getBytes());
					fos.flush();
				}
				Uri urigame = Uri.parse(SharedPreferenceUtil.getGameFolderUri());
				TaskManager.executeAsync(() ->
						FileUtil.copyFile(this, output_f, "/files/data", urigame), () -> Toast.makeText(this, R.string.complete, Toast.LENGTH_SHORT).show());

			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
