/*
 * Builds the settings screen. Each control is first set from the PrefsStore's preferences to show
 * its stored value, and then given a listener that receives this activity and an index that tells
 * the controls apart. Switches and spinners are always filled before their listener is attached,
 * so loading a stored value is not mistaken for a user change. Buttons only get click listeners;
 * what each index does lives in the listener classes.
 */
package com.SyveRia.vpn.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.SyveRia.vpn.R;
import com.google.android.material.button.MaterialButton;

import app.vpn.tasks.LanguageThemeListener;
import app.vpn.tasks.SettingsClickListener;
import app.vpn.tasks.SettingsSwitchListener;

import f.r_2;

import storage.PrefsStore;

public final class SettingsActivity extends r_2 {
    /**
     * Null until onCreate runs, because it needs the activity as its context.
     */
    public PrefsStore prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.prefs = new PrefsStore(this);
        // SettingsClickListener indices in this method: 0 back, 1 split tunnel, 2 clear cache, 3
        // export logs.
        this.findViewById(R.id.btn_back_settings).setOnClickListener(new SettingsClickListener(this, 0));
        final Switch swKillSwitch = (Switch) this.findViewById(R.id.sw_kill_switch);
        final Switch swAutoBoot = (Switch) this.findViewById(R.id.sw_auto_boot);
        final Switch swAutoWifi = (Switch) this.findViewById(R.id.sw_auto_wifi);
        final Switch swAutoMobile = (Switch) this.findViewById(R.id.sw_auto_mobile);

        // Defaults apply when a key was never written: the kill switch and both notification
        // switches start on, and the three auto-connect switches start off.
        swKillSwitch.setChecked(this.prefs.preferences.getBoolean("kill_switch", true));
        swAutoBoot.setChecked(this.prefs.preferences.getBoolean("auto_connect_boot", false));
        swAutoWifi.setChecked(this.prefs.preferences.getBoolean("auto_connect_wifi", false));
        swAutoMobile.setChecked(this.prefs.preferences.getBoolean("auto_connect_mobile", false));
        // Attached after setChecked, because a listener already present would be called by
        // setChecked whenever the loaded value differs from the layout's initial state. Indices 0
        // to 3 are kill switch, boot, Wi-Fi and mobile; 4 and 5 below are the notification
        // switches.
        swKillSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
        swAutoBoot.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
        swAutoWifi.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));
        swAutoMobile.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
        MaterialButton btnSplitTunnel = (MaterialButton)this.findViewById(R.id.btn_split_tunnel);
        btnSplitTunnel.setOnClickListener(new SettingsClickListener(this, 1));
        Switch swNotifyConnection = (Switch)this.findViewById(R.id.sw_notify_connection);
        Switch swNotifyUpdates = (Switch)this.findViewById(R.id.sw_notify_updates);
        swNotifyConnection.setChecked(this.prefs.preferences.getBoolean("notify_connection", true));
        swNotifyUpdates.setChecked(this.prefs.preferences.getBoolean("notify_updates", true));
        swNotifyConnection.setOnCheckedChangeListener(new SettingsSwitchListener(this, 4));
        swNotifyUpdates.setOnCheckedChangeListener(new SettingsSwitchListener(this, 5));
        Spinner spTheme = (Spinner)this.findViewById(R.id.sp_theme);
        // Array order fixes the positions: 0 System, 1 Dark, 2 Light, matched against the stored
        // strings "system", "dark" and "light".
        String[] themes = new String[]{"System", "Dark", "Light"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, themes);
        spTheme.setAdapter(adapter);
        String darkMode = this.prefs.preferences.getString("dark_mode", "system");
        // Guards against a stored null, since getString returns the default only when the key is
        // absent.
        if (darkMode == null) {
            darkMode = "system";
        }
        // The comparison is exact and case-sensitive, so any other value, such as "Dark", falls
        // back to position 0. Example: "light" gives 2.
        spTheme.setSelection(darkMode.equals("dark") ? 1 : darkMode.equals("light") ? 2 : 0);
        // A Spinner reports its selection after layout, so this listener can still be called once
        // with the position just set. Index 1 marks the theme spinner and 0 the language one.
        spTheme.setOnItemSelectedListener(new LanguageThemeListener(this, 1));
        Spinner spLanguage = (Spinner)this.findViewById(R.id.sp_language);
        String[] languages = new String[]{"English", "Français"};
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, languages);
        spLanguage.setAdapter(adapter);
        String language = this.prefs.preferences.getString("language", "en");
        if (language == null) {
            language = "en";
        }
        // Only "fr" selects Français at position 1; every other code, including "en", shows
        // English.
        spLanguage.setSelection(language.equals("fr") ? 1 : 0);
        spLanguage.setOnItemSelectedListener(new LanguageThemeListener(this, 0));
        MaterialButton button = (MaterialButton)this.findViewById(R.id.btn_clear_cache);
        button.setOnClickListener(new SettingsClickListener(this, 2));
        button = (MaterialButton)this.findViewById(R.id.btn_export_logs);
        button.setOnClickListener(new SettingsClickListener(this, 3));
        TextView tvVersion = (TextView)this.findViewById(R.id.tv_version);
        // A fixed literal; it is not read from the installed package.
        tvVersion.setText("Sample Tunnel v2.1.2 (6)");
    }
}
