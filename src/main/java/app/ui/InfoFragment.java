/*
 * Shows five cards that each open the same info screen with a different title. onCreateView
 * inflates the data-bound layout and keeps the binding. onViewCreated, which the framework calls
 * after it, attaches the click listeners through that binding. Each listener starts InfoActivity
 * with a "title" extra read from a string resource, and that extra is the only value passed.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melvebex.melvebex12gb.InfoActivity;
import com.melvebex12gb.R;

import app.databinding.SystemCardsBinding;

/**
 * Fragment with buttons that open the device info screens
 */

public class InfoFragment extends Fragment {

    /**
     * Set in onCreateView; onViewCreated relies on it already being non-null.
     */
    public SystemCardsBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //ON CPU INFO BUTTON CLICKED
        binding.cpuInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getResources needs the fragment to be attached, which holds while its view can
                // be clicked; the title string is the only difference between the five listeners.
                startActivity(new Intent(getActivity(), InfoActivity.class)
                        .putExtra("title", getResources().getString(R.string.cpu_info)));
            }
        });

        //ON DEVICE INFO BUTTON CLICKED
        binding.deviceInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class)
                        .putExtra("title", getResources().getString(R.string.device_info)));
            }
        });

        //ON BATTERY INFO BUTTON CLICKED
        binding.batteryInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class)
                        .putExtra("title", getResources().getString(R.string.battery_info)));
            }
        });

        //ON SYSTEM INFO BUTTON CLICKED
        binding.systemInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class)
                        .putExtra("title", getResources().getString(R.string.system_info)));
            }
        });

        //ON SENSOR INFO BUTTON CLICKED
        binding.sensorInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class)
                        .putExtra("title", getResources().getString(R.string.sensor_info)));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);
        return binding.getRoot();
    }
}
