/*
 * Builds key-value rows for one subject and shows them through CacheListAdapter on activity_info.
 * The subject is chosen by matching the "title" extra against five string resources. The rows
 * field is filled once in onCreate and read both by the adapter and by the copy button, which puts
 * the rows on the clipboard as text. A missing title, or one that matches none of the five, leaves
 * the list empty.
 */
package com.melvebex.melvebex12gb;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.melvebex12gb.R;

import app.databinding.ListScreenBinding;
import app.model.pair.KeyValue;
import app.ui.cache.CacheListAdapter;
import core.cleaner.util.SizeFormatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists what the device reports on the subject that the "title" extra names.
 */
public class InfoActivity extends AppCompatActivity {

    public ListScreenBinding binding;
    public ArrayList<KeyValue> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info);
        final String title = getIntent().getStringExtra("title");
        binding.titleText.setText(title);
        // equals is called on the resource string, so a null title matches nothing instead of
        // throwing.
        if (getString(R.string.cpu_info).equals(title)) {
            addCpuInfo();
        } else if (getString(R.string.device_info).equals(title)) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            rows.add(new KeyValue("Model", Build.MODEL));
            rows.add(new KeyValue("Manufacturer", Build.MANUFACTURER));
            rows.add(new KeyValue("Brand", Build.BRAND));
            rows.add(new KeyValue("Board", Build.BOARD));
            rows.add(new KeyValue("Hardware", Build.HARDWARE));
            // widthPixels and heightPixels follow the current orientation, so rotating the device
            // swaps them.
            rows.add(new KeyValue("Screen size", metrics.widthPixels + " x " + metrics.heightPixels + " px"));
        } else if (getString(R.string.battery_info).equals(title)) {
            // With a null receiver, registerReceiver returns the current sticky battery broadcast
            // without registering anything, so these values are a one-time snapshot.
            Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            String[] healths = getResources().getStringArray(R.array.battery_health);
            int health = battery.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
            // A missing level extra shows as "-1%".
            rows.add(new KeyValue("Level", battery.getIntExtra("level", -1) + "%"));
            // Codes from 1 to length-1 index the array directly. Any other code, such as 0 or one
            // past the end, uses BATTERY_HEALTH_UNKNOWN, which is 1.
            rows.add(new KeyValue("Health", healths[health > 0 && health < healths.length ? health : BatteryManager.BATTERY_HEALTH_UNKNOWN]));
            // The extra is in tenths of a degree, and dividing by 10f keeps the fraction, so 312
            // shows as "31.2 °C".
            rows.add(new KeyValue("Temperature", battery.getIntExtra("temperature", 0) / 10f + " °C"));
            rows.add(new KeyValue("Voltage", battery.getIntExtra("voltage", 0) + " mV"));
            rows.add(new KeyValue("Technology", battery.getStringExtra("technology")));
        } else if (getString(R.string.system_info).equals(title)) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
            rows.add(new KeyValue("Android version", Build.VERSION.RELEASE));
            rows.add(new KeyValue("API level", String.valueOf(Build.VERSION.SDK_INT)));
            rows.add(new KeyValue("Kernel version", System.getProperty("os.version")));
            // Formatting steps by 1024: 4294967296 bytes shows as "4 GB".
            rows.add(new KeyValue("Total RAM", SizeFormatter.formatSize(memoryInfo.totalMem)));
        } else if (getString(R.string.sensor_info).equals(title)) {
            // Each sensor gives one row, with its name as key and its vendor as value; sensors
            // that share a name give repeated keys.
            for (Sensor sensor : ((SensorManager) getSystemService(SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL)) {
                rows.add(new KeyValue(sensor.getName(), sensor.getVendor()));
            }
        }
        binding.listView.setAdapter(new CacheListAdapter(this, R.layout.item_listview, rows));
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.copyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder text = new StringBuilder();
                for (KeyValue row : rows) {
                    // Each row becomes one "key: value" line in list order; the clip's label is
                    // the screen's title.
                    text.append(row.getKey()).append(": ").append(row.getValue()).append('\n');
                }
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(title, text));
            }
        });
    }

    /**
     * One row per "name : value" line of /proc/cpuinfo; each core's "processor" line becomes a
     * separator row whose value is the core's 0-based number.
     */
    public void addCpuInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines without a colon, lines that start with one, and the blank
                // lines between cores.
                if (colon > 0) {
                    String key = line.substring(0, colon).trim();
                    // "processor\t: 3" becomes key "Processor-" with value "3", while "model
                    // name\t: X" keeps the key "model name" once the tab is trimmed.
                    rows.add(new KeyValue(key.equals("processor") ? "Processor-" : key, line.substring(colon + 1).trim()));
                }
            }
        } catch (IOException e) {
            // If reading fails partway, the rows read so far stay in the list.
            e.printStackTrace();
        }
    }
}
