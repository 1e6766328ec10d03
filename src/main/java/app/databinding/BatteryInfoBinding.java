/*
 * Abstract view binding for a battery information screen. It holds final public references to the
 * views a subclass finds in the inflated layout, so callers reach each view through a field
 * instead of looking it up by id. The constructor stores every view once and hands the binding
 * component, root and local field count to ViewDataBinding; nothing here reads or changes the
 * views afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BatteryInfoBinding extends ViewDataBinding {

    public final Button btnOptimize;
    public final ImageView batteryIcon;
    public final ImageView batteryIconBackground;
    public final LinearLayout batteryStatusLayout;
    public final LinearLayout batterySizeLayout;
    public final RelativeLayout relativeBoostLayout;
    public final RelativeLayout relativeInfoLayout;
    public final TextView textTitle;
    public final TextView textBatteryLevel;
    public final TextView textHealthShort;
    public final TextView textHealth;
    public final TextView textTempShort;
    public final TextView textVoltageShort;
    public final TextView textVoltage;
    public final TextView textCapacity;
    public final TextView textTemperature;

    /**
     * Parameters keep the layout's id names while the fields use other names: imgBattery becomes
     * batteryIcon, tvH becomes textHealthShort and txtT becomes textTemperature. Callers pass
     * views by position, so swapping two arguments of the same type still compiles but binds the
     * wrong view.
     */
    public BatteryInfoBinding(Object bindingComponent, View root, int localFieldCount, Button btnOptimize, ImageView imgBattery, ImageView imgBatteryBg, LinearLayout linearLayout3, LinearLayout linerBettrySize, RelativeLayout relativeBoost, RelativeLayout relativeLayout2, TextView textView, TextView tvBatteryLevel, TextView tvH, TextView tvHealth, TextView tvTemp, TextView tvV, TextView tvVolt, TextView txtCapacity, TextView txtT) {
        super(bindingComponent, root, localFieldCount);
        this.btnOptimize = btnOptimize;
        this.batteryIcon = imgBattery;
        this.batteryIconBackground = imgBatteryBg;
        this.batteryStatusLayout = linearLayout3;
        this.batterySizeLayout = linerBettrySize;
        this.relativeBoostLayout = relativeBoost;
        this.relativeInfoLayout = relativeLayout2;
        this.textTitle = textView;
        this.textBatteryLevel = tvBatteryLevel;
        this.textHealthShort = tvH;
        this.textHealth = tvHealth;
        this.textTempShort = tvTemp;
        this.textVoltageShort = tvV;
        this.textVoltage = tvVolt;
        this.textCapacity = txtCapacity;
        this.textTemperature = txtT;
    }
}
