/*
 * Reads battery state from the sticky battery-changed broadcast and shows it, and runs a
 * three-second optimize step. onAttach stores the context. onCreateView binds the views and then
 * calls registerBatteryReceiver, whose return value is the current sticky intent, so the detail
 * fields and the level row fill at once. Later broadcasts reach the receiver and refresh only the
 * level row. A click on the optimize button unregisters the receiver, shows a progress image and
 * posts resetAfterDelay, which registers it again and sets the shared BoostStatus.boosted flag.
 * The optimizing field links this to onDetach, which must not unregister a receiver that is
 * already gone.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvebex12gb.R;

import app.booster.state.BoostStatus;

/**
 * Shows battery level, health, temperature, voltage and capacity from the sticky
 * ACTION_BATTERY_CHANGED broadcast, and runs a timed optimize sequence that ends by setting
 * BoostStatus.boosted.
 */
public class BatteryOptimizationFragment extends Fragment {
    public ImageView backgroundImage;
    public Button optimizeButton;
    public TextView levelView;
    public TextView healthView;
    public TextView temperatureView;
    public TextView voltageView;
    public TextView capacityView;

    /**
     * Last battery percentage read from the "level" extra, or -1 when the extra is missing;
     * updateLevelUi overwrites it on each broadcast.
     */
    public int level;
    public IntentFilter batteryFilter;
    /**
     * Sticky battery intent returned by the most recent registration; registerBatteryReceiver
     * reads all initial values from it.
     */
    public Intent batteryIntent;
    /**
     * Set in onAttach and cleared in onDetach, so the resource lookups below check it for null
     * first.
     */
    public Context context;
    public String health;
    public String temperature;
    public String voltage;
    /**
     * Last capacity text; getBatteryCapacity keeps it when the reflective lookup fails, so the
     * screen shows "0 mAh" until a lookup succeeds.
     */
    public String capacity = "0";
    public String levelColor = "#30d4e6";
    /**
     * True from startOptimization until the delayed reset runs, which is the window in which the
     * receiver is unregistered; updateLevelUi also clears it once BoostStatus.boosted is set.
     */
    public boolean optimizing = false;

    //Inner class for BroadcastReceiver
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so the check passes for every delivered intent;
            // each broadcast updates just the level row, not health, temperature or voltage.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
                BatteryOptimizationFragment.this.forwardBatteryIntent(intent);
            }
        }
    };

    private void forwardBatteryIntent(Intent intent) {
        updateLevelUi(intent);
    }

    /**
     * Because ACTION_BATTERY_CHANGED is sticky, registerReceiver returns the last broadcast
     * straight away, which lets this method fill every field without waiting. It runs from
     * onCreateView, and again from the delayed reset after startOptimization has unregistered the
     * receiver.
     */
    public final void registerBatteryReceiver() {
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (context != null) {
            batteryIntent = context.registerReceiver(batteryReceiver, batteryFilter);
        }
        level = batteryIntent.getIntExtra("level", -1);
        updateBatteryInfo(batteryIntent);
        updateLevelUi(batteryIntent);
    }

    /**
     * Removes the receiver registered earlier.
     */
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException for a receiver that is not registered, so each
        // call must pair with an earlier registerBatteryReceiver.
        context.unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_battery_optimization, container, false);
        healthView = mainView.findViewById(R.id.tvHealth);
        temperatureView = mainView.findViewById(R.id.tvTemp);
        voltageView = mainView.findViewById(R.id.tvVolt);
        capacityView = mainView.findViewById(R.id.txtCapacity);
        optimizeButton = mainView.findViewById(R.id.btnOptimize);
        backgroundImage = mainView.findViewById(R.id.imgBatteryBg);
        levelView = mainView.findViewById(R.id.tvBatteryLevel);
        mainView.findViewById(R.id.btnOptimize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptimizeClick();
            }
        });
        // Must come after the view lookups, because the sticky intent is applied to the text views
        // and the button at once.
        registerBatteryReceiver();
        return mainView;
    }

    //Method overriding (Polymorphism)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    //Method overriding (Polymorphism)
    @Override
    public void onDetach() {
        super.onDetach();
        // While optimizing the receiver is already removed, and the delayed reset registers it
        // again only while context is set.
        if (!optimizing) {
            unregisterReceiver(batteryReceiver);
        }
        context = null;
    }

    /**
     * Picks a color string by level and sets the button state. For example, a level of 95 disables
     * the button and shows "Battery Already Optimized", while 40 leaves it clickable with its
     * current text. When BoostStatus.boosted is set, it overrides both cases, locks the button
     * with "Performance Good" and clears optimizing.
     */
    public final void updateLevelUi(Intent intent) {
        level = intent.getIntExtra("level", -1);
        levelView.setText(level + "%");
        if (level<=15) {
            levelColor = "#F44336";
        } else if (level>16 && level<= 50){
            levelColor = "#FFF9D649";
        } else if  (level>50 ){
            levelColor = "#4CAF50";
        }
        if (level > 90){
            optimizeButton.setClickable(false);
            optimizeButton.setText("Battery Already Optimized");
        } else {
            optimizeButton.setClickable(true);
        }
        if (BoostStatus.boosted){
            optimizeButton.setClickable(false);
            optimizeButton.setText("Performance Good");
            optimizing = false;
        }
    }

    public void updateBatteryInfo(Intent intent) {
        // The seven health codes map to labels. Any other code leaves health at its previous value,
        // which is null on the first call.
        int healthCode = intent.getIntExtra("health", -1);
        if (healthCode == BatteryManager.BATTERY_HEALTH_COLD) {
            health = "Cold";
        }
        if (healthCode == BatteryManager.BATTERY_HEALTH_DEAD) {
            health = "Dead";
        }
        if (healthCode == BatteryManager.BATTERY_HEALTH_GOOD) {
            health = "Good";
        }
        if (healthCode == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            health = "Over Heat";
        }
        if (healthCode == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            health = "Over Voltage";
        }
        if (healthCode == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            health = "Unknown";
        }
        if (healthCode == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            health = "Unspecified";
        }
        temperature = String.valueOf(intent.getIntExtra("temperature", 0) / 10);
        voltage = String.valueOf(intent.getIntExtra("voltage", 0));
        healthView.setText(health);
        // The temperature extra is in tenths of a degree, so it is divided by 10 above to give
        // whole degrees, e.g. 312 becomes "31°C".
        temperatureView.setText(temperature + "°C");
        // The voltage extra is in millivolts; the first two digits are kept and a point is put
        // after the first, e.g. 4123 becomes "41" and then "4.1V".
        if (voltage.length() > 2) {
            voltage = voltage.substring(0, 2);
        }
        voltage = new StringBuilder(voltage).insert(1, '.').toString();
        voltageView.setText(voltage + "V");
        capacityView.setText(getBatteryCapacity() + " mAh");
    }

    /**
     * Builds a new internal PowerProfile by reflection on each call and reads its
     * "battery.capacity" entry. Each step catches its own exceptions, so a failure is printed and
     * the method returns the capacity field unchanged.
     */
    public String getBatteryCapacity() {
        Object powerProfile = null;
        try {
            if (context != null) {
                // The power profile is created by reflection. If this fails, powerProfile stays
                // null, and the invoke below then throws and is caught.
                powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            double batteryCapacity = (Double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(powerProfile, "battery.capacity");
            // Capacity is shown in whole mAh, e.g. 3000.0 becomes "3000". On any failure the
            // previous value is kept, starting at "0".
            capacity = String.valueOf((int) batteryCapacity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return capacity;
    }

    public void onOptimizeClick() {
        startOptimization();
    }

    /**
     * Shows the progress image and the optimizing text only while attached. It then marks
     * optimizing, locks the button and unregisters the receiver before posting the reset, so the
     * registration in resetAfterDelay follows a matching unregister. No battery updates arrive
     * during the wait.
     */
    public void startOptimization() {
        if (context != null) {
            backgroundImage.setImageDrawable(context.getResources().getDrawable(R.drawable.progress));
            optimizeButton.setText(context.getResources().getString(R.string.str_battery_optimizing));
        }
        optimizing = true;
        optimizeButton.setClickable(false);
        unregisterReceiver(batteryReceiver);
        resetAfterDelay();
    }

    /**
     * Posts to a Handler on the calling thread's looper, here the main thread from the click, and
     * runs after 3000 ms. registerBatteryReceiver runs before boosted is set, so the level refresh
     * it triggers still sees the flag as it was; the "Performance Good" lock shows on the next
     * broadcast.
     */
    public void resetAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                registerBatteryReceiver();
                optimizing = false;
                BoostStatus.boosted = true;
                if (context != null) {
                    backgroundImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mb));
                }
            }
        }, 3000);
    }
}
