/*
 * Shows one device on a hot/cold meter while a BluetoothManager scans for classic and LE devices
 * around it. The device first comes from the intent extras and is drawn at once from that stored
 * reading. After that, each scan report is searched for the watched MAC, and a match replaces the
 * arrow angle and the distance text. The scan follows the screen: it starts in onResume and stops
 * in onPause.
 */
package com.template.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.template.MasterAppCompatActivity
import com.template.R
import com.template.components.FoundItPopup
import com.template.components.NeedHelpPopup
import com.template.helpers.BluetoothManager
import com.template.helpers.Dictionary
import com.template.models.BTDevice

/**
 * Follows one device (extras "mac", "name", "rssi", "type") and shows its signal on the hot/cold
 * meter, with the estimated distance.
 */
class FindActivity : MasterAppCompatActivity(), BluetoothManager.BluetoothScanListener {

    /**
     * This screen's own manager; its scan only runs between onResume and onPause.
     */
    private val manager = BluetoothManager()
    private lateinit var meter: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find)
        initBanner()
        // A missing "rssi" extra falls back to MIN_RSSI_VALUE, and a missing name or MAC falls
        // back to "".
        val device = BTDevice(intent.getStringExtra("name") ?: "", intent.getStringExtra("mac") ?: "",
            intent.getIntExtra("rssi", BTDevice.MIN_RSSI_VALUE), intent.getIntExtra("type", 0))
        // onScanFinished keeps only devices whose MAC equals this value.
        manager.watchMac = device.mac

        findViewById<TextView>(R.id.back_button).text = Dictionary.get("back")
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txtDeviceName).text = device.getName()
        findViewById<TextView>(R.id.txtHint).text = Dictionary.get("find_hint")
        meter = findViewById(R.id.meterCL)
        meter.findViewById<TextView>(R.id.txtCold).text = Dictionary.get("cold")
        meter.findViewById<TextView>(R.id.txtWarm).text = Dictionary.get("warm")
        meter.findViewById<TextView>(R.id.txtHot).text = Dictionary.get("hot")
        // Draws the reading carried by the intent, so the meter has a position before the first
        // scan report.
        showSignal(device)

        val btnPlay = findViewById<TextView>(R.id.btnPlay)
        btnPlay.text = Dictionary.get("play_sound")
        btnPlay.setOnClickListener { manager.playSound() }
        val btnFoundIt = findViewById<TextView>(R.id.btnFoundIt)
        btnFoundIt.text = Dictionary.get("found_it")
        btnFoundIt.setOnClickListener { FoundItPopup(this).show() }
        findViewById<TextView>(R.id.txtNeedHelp).text = Dictionary.get("need_help")
        findViewById<View>(R.id.btnNeedHelp).setOnClickListener { NeedHelpPopup(this).show() }
    }

    override fun onResume() {
        super.onResume()
        manager.onResume(this)
        // Paired scanning is not turned on here, unlike the search screen.
        manager.setScanningClassic(true)
        manager.setScanningLE(true)
        manager.startScan()
    }

    override fun onPause() {
        super.onPause()
        // The scan is stopped before manager.onPause.
        manager.stopScan()
        manager.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.onDestroy()
    }

    override fun onScanFinished(devices: ArrayList<BTDevice>?) {
        // A report that does not contain the watched device, or a null report, leaves the meter as
        // it was.
        devices?.firstOrNull { it.mac == manager.watchMac }?.let { showSignal(it) }
    }

    private fun showSignal(device: BTDevice) {
        meter.findViewById<ImageView>(R.id.imgArrow).rotation = angle(device.rssi)
        meter.findViewById<TextView>(R.id.txtDistance).text = device.range
    }

    companion object {
        // The meter's scale: COLD_RSSI and weaker (or no signal) at -85 degrees, HOT_RSSI and stronger at +85.
        private const val COLD_RSSI = -90
        private const val HOT_RSSI = -40
        private const val MAX_ANGLE = 85f

        /**
         * Maps rssi linearly onto -85..+85 degrees. Example: -85 gives share (−85+90)/50 = 0.1, so
         * −85 + 170·0.1 = −68. Example: -50 gives 40/50 = 0.8, so the angle is 51.
         */
        fun angle(rssi: Int): Float {
            // coerceIn clamps the offset to 0..50, so -100 ends at share 0 (−85°) and -30 at share
            // 1 (+85°).
            val share = (rssi - COLD_RSSI).coerceIn(0, HOT_RSSI - COLD_RSSI).toFloat() / (HOT_RSSI - COLD_RSSI)
            return -MAX_ANGLE + 2 * MAX_ANGLE * share
        }
    }
}
