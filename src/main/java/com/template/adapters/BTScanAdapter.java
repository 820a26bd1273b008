/*
 * Shows Bluetooth scan results as list rows, each with the device name, a signal-strength icon and
 * an icon for the device's major class. The owning activity hands over a new list through
 * update(), which redraws every row. Signal icons and row taps both depend on the shared
 * Constants.unlocked flag. When it is set, a tap opens FindActivity with the device's details;
 * when it is not, the tap asks the hosting SearchActivity to show its unlock popup.
 */
package com.template.adapters;

import android.app.Activity;
import android.bluetooth.BluetoothClass;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.template.R;
import com.template.activity.FindActivity;
import com.template.activity.SearchActivity;
import com.template.helpers.Constants;
import com.template.models.BTDevice;

import java.util.ArrayList;

public class BTScanAdapter extends RecyclerView.Adapter<BTScanAdapter.ResultHolder> {

    /**
     * Holds the exact list passed to update(), not a copy, so later changes the caller makes to
     * that list reach the adapter.
     */
    private ArrayList<BTDevice> scanResults;
    /**
     * Used to inflate rows and launch activities. When locked, a tap casts it to SearchActivity,
     * so the adapter must then be hosted by one.
     */
    private Activity mActivity;

    public BTScanAdapter(Activity activity) {
        mActivity = activity;
        scanResults = new ArrayList<>();
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ResultHolder(mActivity.getLayoutInflater().inflate(R.layout.item_scan_result, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ResultHolder resultHolder, int position) {
        final BTDevice result = scanResults.get(position);
        resultHolder.name.setText(result.getName());
        resultHolder.signal.setImageResource(getSignalIcon(result.getRssi()));
        resultHolder.icon.setImageResource(getTypeIcon(result.getDeviceClass()));
        // The listener captures this row's device, so a recycled holder gets a new listener on
        // each bind.
        resultHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the row is tapped, not when it is bound, so unlocking
                // takes effect without a rebind.
                if (Constants.unlocked) {
                    mActivity.startActivity(new Intent(mActivity, FindActivity.class)
                            .putExtra("mac", result.getMac())
                            .putExtra("name", result.getName())
                            .putExtra("rssi", result.getRssi())
                            .putExtra("type", result.getType()));
                }
                else {
                    ((SearchActivity) mActivity).openUnlockPopup(result);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return scanResults.size();
    }

    public void update(ArrayList<BTDevice> scanResults) {
        this.scanResults = scanResults;
        // Redraws all rows, because the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Maps RSSI in dBm to one of four bars by strict thresholds. For example, -70 is not above -60
     * but is above -75, so it gets level 3. Exactly -90 fails the last test and gets level 1.
     */
    private int getSignalIcon(int rssi) {
        // While locked, every row shows the locked icon whatever its reading.
        if (!Constants.unlocked) {
            return R.drawable.locked_signal_level_ic;
        }
        // no RSSI reading available
        if (rssi == Short.MIN_VALUE) {
            return R.drawable.signal_level_0_ic;
        }
        if (rssi > -60) {
            return R.drawable.signal_level_4_ic;
        }
        if (rssi > -75) {
            return R.drawable.signal_level_3_ic;
        }
        if (rssi > -90) {
            return R.drawable.signal_level_2_ic;
        }
        return R.drawable.signal_level_1_ic;
    }

    /**
     * The value is compared only against the major-class constants. Any other value, including a
     * full device class that is not one of them, falls through to the uncategorized icon.
     */
    private int getTypeIcon(int deviceClass) {
        switch (deviceClass) {
            case BluetoothClass.Device.Major.COMPUTER:
                return R.drawable.computer_ic;
            case BluetoothClass.Device.Major.PHONE:
                return R.drawable.phone_ic;
            case BluetoothClass.Device.Major.NETWORKING:
                return R.drawable.networking_ic;
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return R.drawable.audio_ic;
            case BluetoothClass.Device.Major.PERIPHERAL:
                return R.drawable.peripheral_ic;
            case BluetoothClass.Device.Major.IMAGING:
                return R.drawable.imaging_ic;
            case BluetoothClass.Device.Major.WEARABLE:
                return R.drawable.wearable_ic;
            case BluetoothClass.Device.Major.TOY:
                return R.drawable.toy_ic;
            case BluetoothClass.Device.Major.HEALTH:
                return R.drawable.health_ic;
        }
        return R.drawable.uncategorized_ic;
    }

    class ResultHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;
        TextView name;
        ImageView signal;
        ImageView icon;

        public ResultHolder(View itemView) {
            super(itemView);
            // Assumes the row layout's root view is a ConstraintLayout; any other root would throw
            // a ClassCastException here.
            root = (ConstraintLayout) itemView;
            name = root.findViewById(R.id.name);
            signal = root.findViewById(R.id.signal);
            icon = root.findViewById(R.id.icon);
        }
    }
}
