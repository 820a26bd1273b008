/*
 * Lists nearby devices once three conditions hold, checked in this order: the location permission
 * is granted, Bluetooth is on, and location is on. permissionAllowed and each returning settings
 * result run prepareScan again. prepareScan asks for the first missing condition; once all are
 * present it sets ready and starts the classic, LE and paired scans. Each onScanFinished report
 * replaces the adapter's list and toggles the "no devices" label. After ready is set, onResume and
 * bluetoothOn restart scanning.
 */
package com.template.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.template.MasterAppCompatActivity
import com.template.R
import com.template.adapters.BTScanAdapter
import com.template.components.UnlockPopup
import com.template.helpers.BluetoothManager
import com.template.helpers.Constants
import com.template.helpers.Dictionary
import com.template.models.BTDevice

/**
 * Lists the classic, LE and paired devices nearby. Before the first scan it asks, in turn, for the
 * location permission, for Bluetooth and for location to be on.
 */
class SearchActivity : MasterAppCompatActivity(), BluetoothManager.BluetoothScanListener,
    BluetoothManager.BluetoothStateListener, MasterAppCompatActivity.IPermissionInterface {

    /**
     * This screen's own manager; the lifecycle methods below forward onResume, onPause and
     * onDestroy to it.
     */
    private val manager = BluetoothManager()
    private lateinit var adapter: BTScanAdapter
    private lateinit var labelNoDevices: TextView
    // set once the permission, Bluetooth and location are there; scanning then follows the screen's lifecycle
    private var ready = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initBanner()
        findViewById<TextView>(R.id.txtTitle).text = Dictionary.get("search_devices")
        findViewById<TextView>(R.id.back_button).text = Dictionary.get("back")
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        labelNoDevices = findViewById(R.id.labelNoDevicesFound)
        labelNoDevices.text = Dictionary.get("no_devices_found")

        adapter = BTScanAdapter(this)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter

        // The request code matches PERMISSION_CODE. The result arrives at permissionAllowed or
        // permissionDenied.
        checkPermision(Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_CODE, Dictionary.get("permission_location"), this)
    }

    override fun onResume() {
        super.onResume()
        manager.onResume(this)
        // Before ready is set, resuming does not scan. This covers coming back from the Bluetooth
        // or location settings, which onActivityResult handles instead.
        if (ready) startScanning()
    }

    override fun onPause() {
        super.onPause()
        // The scan is stopped before manager.onPause, so no scan runs while the screen is in the
        // background.
        manager.stopScan()
        manager.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.onDestroy()
    }

    override fun permissionAllowed() {
        prepareScan()
    }

    /**
     * A denial leaves ready false, so no scan starts from this screen.
     */
    override fun permissionDenied() {
    }

    private fun prepareScan() {
        // Only one request is made per call. Its result comes back through onActivityResult, which
        // calls this method again to check the next condition.
        when {
            !manager.isBluetoothEnabled() -> manager.turnOnBluetooth(this)
            !manager.isLocationEnabled(this) -> manager.turnOnLocation(this)
            else -> {
                ready = true
                startScanning()
            }
        }
    }

    private fun startScanning() {
        // Stopping first keeps one scan loop of each kind, whatever called this.
        manager.stopScan()
        manager.setScanningClassic(true)
        manager.setScanningLE(true)
        manager.setScanningPaired(true)
        manager.startScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11: the Bluetooth request, 12: the location settings (BluetoothManager)
        if ((requestCode == 11 && manager.isBluetoothEnabled()) || (requestCode == 12 && manager.isLocationEnabled(this)))
            prepareScan()
    }

    override fun bluetoothOn() {
        // The scan only restarts if every condition was already met earlier.
        if (ready) startScanning()
    }

    override fun bluetoothOff() {
        // Scanning stops, and turning Bluetooth back on is requested at once.
        manager.stopScan()
        manager.turnOnBluetooth(this)
    }

    override fun onScanFinished(devices: ArrayList<BTDevice>?) {
        // A null report counts as empty: the list clears and the label shows.
        val list = devices ?: ArrayList()
        adapter.update(list)
        labelNoDevices.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    fun openUnlockPopup(device: BTDevice) {
        UnlockPopup(this).show()
    }

    fun unlockAndRefresh() {
        // The flag is static and app-wide. notifyDataSetChanged rebinds every row, so the rows
        // drawn while locked are replaced.
        Constants.unlocked = true
        adapter.notifyDataSetChanged()
    }

    override fun rewardedSuccessfully() {
        super.rewardedSuccessfully()
        unlockAndRefresh()
    }

    companion object {
        /**
         * The value the tests pass to onRequestPermissionsResult.
         */
        private const val PERMISSION_CODE = 10
    }
}
