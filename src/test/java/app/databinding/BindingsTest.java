/*
 * Inflates each of the six binding layouts through DataBindingUtil and checks three things: the
 * mapper picked the expected binding class, the binding is stored on its root, and each named
 * public field holds the same view that findViewById returns for its id. Each layout's
 * expectations are one space-separated string of "field=idName" pairs.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvebex12gb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachLayoutBindsEveryFieldToTheViewOfItsId() throws Exception {
        // The Material theme is needed so that Material views, such as the bottom navigation, can
        // inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        Object[][] layouts = {
            {R.layout.fragment_home, BoostBindingImpl.class, "rocketIcon=icRocket boostImage=imgBoost rocketBackground=imgRocketBg"
                + " memoryLayout=linerMemory progressBar=progress_bar boostLayout=relativeBoost boostInfoLayout=relativeLayoutBoost"
                + " availableMemoryText=tvAvalibe percentageText=txtPercentage2"},
            {R.layout.fragment_battery_optimization, BatteryInfoBindingImpl.class, "btnOptimize=btnOptimize batteryIcon=imgBattery"
                + " batteryIconBackground=imgBatteryBg batteryStatusLayout=linearLayout3 batterySizeLayout=linerBettrySize"
                + " relativeBoostLayout=relativeBoost relativeInfoLayout=relativeLayout2 textTitle=textView textBatteryLevel=tvBatteryLevel"
                + " textHealthShort=tvH textHealth=tvHealth textTempShort=tvTemp textVoltageShort=tvV textVoltage=tvVolt"
                + " textCapacity=txtCapacity textTemperature=txtT"},
            {R.layout.fragment_junk_cleaner, CleanJunkBindingImpl.class, "gradientImage=gradientImg cleanJunkIcon=icCleanJunk"
                + " cleanerBackground=imgCleanerBg scanningImage=ivScanning progressBar=progressBar filesRecycler=recylerView"
                + " boostPanel=relativeBoost mainInfoLayout=relativeMainInfo progressLayout=relativeProgress sizeInfoLayout=relativeSizeInfo"
                + " cleanText=tvClean sizeText=tvSize selectedFilesSizeText=tvSizeSelectedFiles"
                + " selectedFilesTypeText=tvSizeSelectedFilesType sizeTypeText=tvSizeType statusText=txt"},
            {R.layout.fragment_info, SystemCardsBindingImpl.class, "batteryInfoCard=cardBatteryInfo cpuInfoCard=cardCpuInfo"
                + " deviceInfoCard=cardDeviceInfo sensorInfoCard=cardSensorInfo systemInfoCard=cardSystemInfo"},
            {R.layout.activity_dashboard, MainScreenBindingImpl.class, "actionBar=actionBar bottomNavigation=buttom_navigation"
                + " containerFrameLayout=container_frame_layout imgRate=imgRate imgShare=imgShare txtTitle=txtTitle"},
            {R.layout.activity_info, ListScreenBindingImpl.class, "toolbarLayout=actionBar backImage=imgBack copyImage=imgCopy"
                + " listView=listView1 titleText=txtTitle"},
        };
        for (Object[] layout : layouts) {
            // A null parent with attachToParent false gives a detached root, and
            // DataBinderMapperImpl chooses the binding class for it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (int) layout[0], null, false);
            assertEquals(layout[1], binding.getClass());
            View root = binding.getRoot();
            // getBinding reads the tag that the binding's constructor set through setRootTag.
            assertSame(binding, DataBindingUtil.getBinding(root));
            for (String pair : ((String) layout[2]).split(" ")) {
                String[] names = pair.split("=");
                // The id name is resolved by reflection on R.id, so a misspelled name fails with
                // NoSuchFieldException rather than an assertion.
                View view = root.findViewById(R.id.class.getField(names[1]).getInt(null));
                // getField finds only public fields, inherited ones included, so the binding
                // fields must be public. The pair itself serves as the failure message.
                assertSame(pair, view, binding.getClass().getField(names[0]).get(binding));
            }
        }
    }
}
