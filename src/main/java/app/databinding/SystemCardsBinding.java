/*
 * Abstract binding for a screen of five info cards, each a LinearLayout held in a final field that
 * the constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SystemCardsBinding extends ViewDataBinding {

    public final LinearLayout batteryInfoCard;
    public final LinearLayout cpuInfoCard;
    public final LinearLayout deviceInfoCard;
    public final LinearLayout sensorInfoCard;
    public final LinearLayout systemInfoCard;

    /**
     * Each cardX parameter is stored in the matching xInfoCard field; for example, cardCpuInfo
     * goes into cpuInfoCard.
     */
    public SystemCardsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout cardBatteryInfo, LinearLayout cardCpuInfo, LinearLayout cardDeviceInfo, LinearLayout cardSensorInfo, LinearLayout cardSystemInfo) {
        super(bindingComponent, root, localFieldCount);
        this.batteryInfoCard = cardBatteryInfo;
        this.cpuInfoCard = cardCpuInfo;
        this.deviceInfoCard = cardDeviceInfo;
        this.sensorInfoCard = cardSensorInfo;
        this.systemInfoCard = cardSystemInfo;
    }
}
