/*
 * Checks the info screen that lists key and value rows. Each card on the info tab opens this
 * screen with its own title, and the battery, system, CPU and sensor lists show what the device or
 * Robolectric's shadows report. row() renders one adapter row and joins its two texts with a bar,
 * the form every list check here uses. Further tests cover how the cache list adapter renders
 * separator rows and what the copy button puts on the clipboard.
 */
package com.melvebex.melvebex12gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvebex12gb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import app.model.pair.KeyValue;
import app.ui.cache.CacheListAdapter;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * Opens the info screen with the given title as its title extra, driven through setup to
     * resumed.
     */
    public InfoActivity open(String title) {
        return Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("title", title)).setup().get();
    }

    /** Row i as the list shows it: its two texts. */
    public String row(ListAdapter adapter, ListView parent, int i) {
        // A null convertView forces a fresh row to be inflated.
        View view = adapter.getView(i, null, parent);
        return ((TextView) view.findViewById(R.id.textView1)).getText() + "|" + ((TextView) view.findViewById(R.id.textView2)).getText();
    }

    @Test
    public void eachCardOpensInfoWithItsTitleAndList() throws Exception {
        DashboardActivity dashboard = Host.startDashboard();
        dashboard.binding.bottomNavigation.setSelectedItemId(R.id.nav_info);
        Host.run(100);
        int[] cards = {R.id.cardCpuInfo, R.id.cardDeviceInfo, R.id.cardBatteryInfo, R.id.cardSystemInfo, R.id.cardSensorInfo};
        String[] titles = {"CPU Info", "Device Info", "Battery Info", "System Info", "Sensor Info"};
        Intent intent = null;
        for (int i = 0; i < cards.length; i++) {
            // Each card click should start the info screen with that card's title; only the last
            // intent is kept after the loop.
            dashboard.findViewById(cards[i]).performClick();
            intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
        }
        InfoActivity info = open("Device Info");
        assertEquals("Device Info", info.binding.titleText.getText().toString());
        ListView list = info.binding.listView;
        // The device list has six rows, the first being the model.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Model|" + Build.MODEL, row(list.getAdapter(), list, 0));
        info.binding.backImage.performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void batteryAndSystemListsShowWhatTheDeviceReports() {
        // Level 64 of scale 100 shows as 64%, health 3 shows as Over Heat, temperature 312 in
        // tenths of a degree gives 31.2 °C, and voltage 4123 gives 4123 mV.
        Host.sendBattery(64, 3, 312, 4123, 0);
        ListView list = open("Battery Info").binding.listView;
        String[] battery = {"Level|64%", "Health|Over Heat", "Temperature|31.2 °C", "Voltage|4123 mV", "Technology|Li-ion"};
        for (int i = 0; i < battery.length; i++) {
            assertEquals(battery[i], row(list.getAdapter(), list, i));
        }
        list = open("System Info").binding.listView;
        // Row 1 is the API level and row 2 the kernel version from os.version.
        assertEquals("API level|" + Build.VERSION.SDK_INT, row(list.getAdapter(), list, 1));
        assertEquals("Kernel version|" + System.getProperty("os.version"), row(list.getAdapter(), list, 2));
    }

    @Test
    public void separatorRowsStripDashesAndCountFromOne() {
        Context context = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(context);
        // Keys ending in a dash are separators: every dash is dropped, as in A-B- becoming AB, and
        // a numeric value is shown plus one, so 3 shows as 4. x and the empty value stay as they
        // are. key-ish does not end in a dash, so it stays a normal row.
        CacheListAdapter adapter = new CacheListAdapter(context, R.layout.item_listview, new ArrayList<>(Arrays.asList(
                new KeyValue("Images-", "3"), new KeyValue("A-B-", "x"), new KeyValue("Empty-", ""), new KeyValue("key-ish", "value"))));
        assertEquals("Images|4", row(adapter, parent, 0));
        assertEquals("AB|x", row(adapter, parent, 1));
        assertEquals("Empty|", row(adapter, parent, 2));
        assertEquals("key-ish|value", row(adapter, parent, 3));
        // Separator rows report view type 1 and plain rows 0.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(3));
    }

    @Test
    public void cpuListMarksEachCoreWithASeparator() throws Exception {
        // The expected core count comes from the processor lines in /proc/cpuinfo of the machine
        // running the test.
        long cores = Files.readAllLines(Paths.get("/proc/cpuinfo")).stream().filter(l -> l.startsWith("processor")).count();
        InfoActivity info = open("CPU Info");
        int core = 0;
        // Each separator row must be Processor- with a value counting up from 0, and there must be
        // one per core.
        for (KeyValue row : info.rows) {
            if (row.getKey().endsWith("-")) {
                assertEquals("Processor-", row.getKey());
                assertEquals(String.valueOf(core++), row.getValue());
            }
        }
        assertEquals(cores, core);
        assertTrue(cores > 0);
        ListView list = info.binding.listView;
        // Finds the first separator, which the adapter shows as Processor with the 0-based index
        // plus one.
        int first = 0;
        while (!info.rows.get(first).getKey().equals("Processor-")) {
            first++;
        }
        assertEquals("Processor|1", row(list.getAdapter(), list, first));
    }

    @Test
    public void copyPutsShownRowsOnClipboard() {
        InfoActivity info = open("Device Info");
        // Copy joins the shown rows as key: value lines, one per row, which is six for the device
        // list.
        info.binding.copyImage.performClick();
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text.startsWith("Model: " + Build.MODEL + "\nManufacturer: " + Build.MANUFACTURER + "\n"));
        assertEquals(6, text.split("\n").length);
    }

    @Test
    public void sensorListShowsEachSensorAndItsVendor() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        String[] names = {"Accelerometer X1", "Light L2"};
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT};
        for (int i = 0; i < 2; i++) {
            // Two sensors are added to the shadow sensor manager, with the vendor written straight
            // to the mVendor field.
            Sensor sensor = ShadowSensor.newInstance(types[i]);
            shadowOf(sensor).setName(names[i]);
            ReflectionHelpers.setField(sensor, "mVendor", "Vendor " + i);
            shadowOf(sensors).addSensor(sensor);
        }
        ListView list = open("Sensor Info").binding.listView;
        // Each sensor gives one row holding its name and vendor.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Accelerometer X1|Vendor 0", row(list.getAdapter(), list, 0));
        assertEquals("Light L2|Vendor 1", row(list.getAdapter(), list, 1));
    }
}
