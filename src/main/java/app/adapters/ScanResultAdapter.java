/*
 * Shows Bluetooth scan results as rows in a RecyclerView. setDevices swaps in a new list and
 * redraws every row. onCreateViewHolder inflates a row and caches its child views in a
 * DeviceViewHolder. onBindViewHolder fills a row from one entry, turning signal strength and
 * device class into icons. A tap on a row starts FindActivity with that entry's details, and a
 * long press opens an options dialog.
 */
package app.adapters;

import android.app.Activity;
import android.bluetooth.BluetoothClass;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.ScanHelper;
import app.models.BluetoothDeviceEntry;

import com.findmybluetooth.headset.headphones.devices.R;
import com.template.activity.FindActivity;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.DeviceViewHolder> {

    /**
     * Used to inflate rows, to look up dialog strings, and as the context for the started activity
     * and the dialog.
     */
    private final Activity activity;
    /**
     * Starts empty, so getItemCount reports 0 until setDevices is called; it must not be null,
     * since getItemCount and onBindViewHolder call it directly.
     */
    private ArrayList<BluetoothDeviceEntry> devices;

    public ScanResultAdapter(Activity activity) {
        this.activity = activity;
        devices = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {

        // Final so both listeners capture this entry; they are recreated on every bind, so a
        // recycled row never keeps the listeners of its previous entry.
        final BluetoothDeviceEntry device = devices.get(position);
        Log.v("BT_DEVICE_TEST", "-----\n" + device.getName() + "\n" + device.getType() + "\n" + device.getAddress());

        holder.nameView.setText(device.getName());
        holder.companyView.setText(device.getCompany());
        // For example, an rssi of -70 fails the -60 test but passes the -75 test, so the row shows
        // signal level 3.
        holder.signalView.setImageResource(signalIconForRssi(device.getRssi()));
        holder.iconView.setImageResource(categoryIconForCode(device.getDeviceClass()));

        // ScanHelper.onDeviceClick runs before the new activity is started, on every tap.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ScanHelper.onDeviceClick(activity);

                // The receiving activity has to read these exact extra keys; rssi and type go in
                // as int extras.
                activity.startActivity(
                        new Intent(activity, FindActivity.class)
                                .putExtra("mac", device.getAddress())
                                .putExtra("name", device.getName())
                                .putExtra("rssi", device.getRssi())
                                .putExtra("type", device.getType())
                );
            }
        });

        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire for the same gesture.
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Builds and shows a dialog with three options whose labels come from string
                // resources, each with its own listener.
                new k1.a_2.k_2(activity).e(device.getName()).c(k1.a_2.o_2.ALERT).a(
                                activity.getString(R.string.pin_device),
                                -1,
                                -1,
                                k1.a_2.n_2.DEFAULT,
                                k1.a_2.l_2.JUSTIFIED,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }
                        )
                        .a(
                                activity.getString(R.string.rename_device),
                                -1,
                                -1,
                                k1.a_2.n_2.DEFAULT,
                                k1.a_2.l_2.JUSTIFIED,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }
                        )
                        .a(
                                activity.getString(R.string.hide_temporarily),
                                -1,
                                -1,
                                k1.a_2.n_2.DEFAULT,
                                k1.a_2.l_2.JUSTIFIED,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }
                        )
                        .b()
                        .show();

                return true;
            }
        });
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against the RecyclerView, and
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new DeviceViewHolder(activity.getLayoutInflater().inflate(R.layout.item_scan_result, parent, false));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show only after
     * another notify. notifyDataSetChanged rebinds every visible row.
     */
    public void setDevices(ArrayList<BluetoothDeviceEntry> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    /**
     * The comparisons are strict, so a boundary value falls to the weaker level: -60 gives level 3
     * and -90 gives level 1.
     */
    private int signalIconForRssi(int rssi) {
        // -32768 marks an unknown signal strength
        if (rssi == -32768)
            return R.drawable.signal_level_0_ic;
        else if (rssi > -60)
            return R.drawable.signal_level_4_ic;
        else if (rssi > -75)
            return R.drawable.signal_level_3_ic;
        else if (rssi > -90)
            return R.drawable.signal_level_2_ic;
        else
            return R.drawable.signal_level_1_ic;
    }

    private int categoryIconForCode(int code) {
        // Only values exactly equal to one major-class constant match a case. Any other number,
        // such as one that also carries minor-class bits, gets the uncategorized icon.
        switch (code) {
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

            default:
                return R.drawable.uncategorized_ic;
        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout rootLayout;
        AutofitTextView nameView, companyView;
        ImageView signalView, iconView;

        public DeviceViewHolder(View itemView) {
            super(itemView);

            // The root view of item_scan_result must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            rootLayout = (ConstraintLayout)itemView;
            // The lookups run once per holder, and the results are reused each time the row is
            // rebound.
            nameView = (AutofitTextView) rootLayout.findViewById(R.id.name);
            companyView = (AutofitTextView) rootLayout.findViewById(R.id.company);
            signalView = (ImageView) rootLayout.findViewById(R.id.signal);
            iconView = (ImageView) rootLayout.findViewById(com.applovin.sdk.R.id.icon);
        }
    }
}
