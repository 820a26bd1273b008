/*
 * Wraps the default Bluetooth adapter to run repeating scan cycles for classic, LE and paired
 * devices, merge every sighting into one list and pass that list to a listener. It also offers
 * helpers for permissions, location, enabling Bluetooth, and playing an asset sound while an A2DP
 * connection is up. onResume must run before scanning or playing sound: it stores the context,
 * adopts the listeners the context implements, registers the receivers and asks for the A2DP
 * proxy, and onPause undoes that. Each scan type alternates a run phase and a pause phase by
 * posting Runnables on one Handler, and each run ends by ageing stale devices in processResults
 * and reporting through refreshResults. The companion object keeps a separate list of found
 * devices as JSON in preferences.
 */
package com.template.helpers

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.template.models.BTDevice
import com.template.models.FoundDevice

import java.util.ArrayList
import java.util.Calendar

/**
 * Scans for classic, LE and paired Bluetooth devices and plays a search sound over A2DP.
 *
 * permissions
 * <uses-permission android:name="android.permission.BLUETOOTH"/>
 * <uses-permission android:name="android.permission.BLUETOOTH_ADMIN" />
 * <uses-permission android:name="android.permission.ACCESS_COARSE_LOCATION" />
 * <uses-permission android:name="android.permission.ACCESS_FINE_LOCATION" />
 */
class BluetoothManager {

    /**
     * Created without a Looper, so it uses the looper of the thread that builds this manager.
     * Every cycle Runnable is posted to and removed from this one handler, which is what lets the
     * stop methods cancel pending runs.
     */
    private val handler = Handler()

    /**
     * Forwards only the final off and on states to the state listener; intermediate states such as
     * turning on or turning off fall through the when and are ignored.
     */
    private val mBTStateReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

                when (state) {
                    BluetoothAdapter.STATE_OFF -> mStateListener?.let{it.bluetoothOff()}
                    BluetoothAdapter.STATE_ON -> mStateListener?.let{it.bluetoothOn()}
                }
            }
        }
    }

    /**
     * Null when the hardware has no Bluetooth; methods that use !! on it throw in that case, and
     * isBluetoothSupported reports it.
     */
    private val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var mScanListener: BluetoothScanListener? = null
    private var mStateListener: BluetoothStateListener? = null

    private var mAudioManager: AudioManager? = null
    private val mPlayer = MediaPlayer()
    /**
     * Written by mSoundReceiver and mA2dpListener; playSound and canDevicePlaySound read it.
     */
    private var mIsA2dpReady = false
    private var a2dpProxy: BluetoothA2dp? = null
    private var context: Context? = null

    fun isBluetoothSupported() : Boolean {
        return mBluetoothAdapter != null
    }

    fun isBluetoothEnabled() : Boolean {
        return if(mBluetoothAdapter == null) false else mBluetoothAdapter.isEnabled
    }

    /**
     * Listeners are taken from the context only when it implements the interfaces, so a context
     * that implements neither gets scans and state changes with no one told.
     */
    fun onResume(c: Context) {
        context = c
        if(c is BluetoothScanListener) {
            mScanListener = c
        }

        if(c is BluetoothStateListener) {
            mStateListener = c
        }

        mAudioManager = c.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // If one registration throws, the ones after it and the proxy request are skipped, and the
        // error is only printed.
        try {
            c.registerReceiver(mClassicReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
            // mSoundReceiver is registered for both A2DP actions, but its onReceive acts only on
            // connection state changes.
            c.registerReceiver(mSoundReceiver, IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED))
            c.registerReceiver(mSoundReceiver, IntentFilter(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED))
            c.registerReceiver(mBTStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

            // The proxy is delivered asynchronously to mA2dpListener.onServiceConnected, not
            // returned here.
            mBluetoothAdapter!!.getProfileProxy(c, mA2dpListener, BluetoothProfile.A2DP)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onPause(c: Context) {
        // Only the scan listener is cleared; the state listener stays set across pause.
        mScanListener = null
        context = c
        // Unregistering a receiver that is not registered throws; the catch then skips the
        // remaining unregister calls and the proxy close.
        try {
            c.unregisterReceiver(mClassicReceiver)
            c.unregisterReceiver(mSoundReceiver)
            c.unregisterReceiver(mBTStateReceiver)

            mBluetoothAdapter!!.closeProfileProxy(BluetoothProfile.A2DP, a2dpProxy)
        }
        catch (e: Exception){
            e.printStackTrace()
        }

        if(mPlayer.isPlaying) {
            mPlayer.stop()
        }
    }

    fun onDestroy() {
        // After release the single player cannot be used again, so playSound on this instance is
        // no longer possible.
        mPlayer.release()
    }

    fun turnOnBluetooth(a: Activity) {
        if(!mBluetoothAdapter!!.isEnabled) {
            try {
                // Request code 11 identifies the answer in the activity's onActivityResult;
                // nothing is done when Bluetooth is already on.
                a.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 11)
            }
            catch (e: ActivityNotFoundException){
                Toast.makeText(a, Dictionary.get("please_enable_bluetooth"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun isLocationEnabled(c: Context) : Boolean{
        // Below API 23 location is reported as enabled without any check.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        val locationManager = c.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var gpsEnabled = false
        var networkEnabled = false

        // Each provider is checked in its own try, so a failure reading one still lets the other
        // count; either provider being on gives true.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: java.lang.Exception) {
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: java.lang.Exception) {
        }

        return gpsEnabled || networkEnabled

    }

    fun turnOnLocation(a: Activity) {
        // Yes opens location settings with request code 12; No shows an information dialog
        // instead.
        Utils.createYesNoDialog(a, "",Dictionary.get("enableLocationMessage"), DialogInterface.OnClickListener { di, _ ->
            try {
                di.dismiss()
                a.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12)
            }
            catch (e: ActivityNotFoundException){
                e.printStackTrace()
            }
        }, DialogInterface.OnClickListener { di, _ ->
            di.dismiss()
            Utils.showOkDialog(a, "", Dictionary.get("noLocationMessage"))
        }).show()
    }

    fun areAllPermissionAllowed(c: Context) : Boolean {
        // True only when all four permissions are granted; one missing permission makes the whole
        // check false.
        return ContextCompat.checkSelfPermission(c, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(c, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun askForMissingPermissions(a: Activity) {
        // Requests all four permissions even when some are already granted; the answer arrives
        // under request code 10.
        ActivityCompat.requestPermissions(a, arrayOf(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION), 10)
    }

    /**
     * Could be used to limit search only to specified devices.
     *
     * EXAMPLE:
     *
     * //limit search
     * addMacFilter("00:00:00:00:00:01")
     * //clear limit
     * removeMacFilter("00:00:00:00:00:01")
     *
     */
    var filtersMac = ArrayList<String>()
    /**
     * Duplicates are kept: adding a MAC twice and removing it once leaves it filtered, because
     * ArrayList.remove drops only the first match.
     */
    fun addMacFilter(mac: String) {
        filtersMac.add(mac)
    }

    fun removeMacFilter(mac: String) {
        filtersMac.remove(mac)
    }

    /**
     * When non-empty, the receivers add only the device whose address equals this string exactly,
     * as a case-sensitive compare, and on a match they stop every scan and report at once.
     */
    var watchMac = ""

    private var isScanningPaired = false
    private var isScanningClassic = false
    private var isScanningLE = false
    private fun shouldScan() = isScanningClassic || isScanningLE || isScanningPaired

    /**
     * Always returns true, even when no scan flag is set and nothing starts.
     */
    fun startScan() : Boolean {
        // Only the scan types whose flags were set beforehand through setScanningClassic,
        // setScanningLE or setScanningPaired are started.
        startVirtualScan()
        return true
    }

    fun stopScan() : Boolean {
        // Flags are cleared before stopVirtualScan, because the stop methods post their pause
        // Runnables while the flags are set, and that would restart scans after the pause.
        isScanningPaired = false
        isScanningLE = false
        isScanningClassic = false

        stopVirtualScan()
        // Always returns false.
        return false
    }

    /**
     * Each enabled type starts on its own; the paired scan reports synchronously before this
     * returns.
     */
    private fun startVirtualScan() {
        if(isScanningClassic) {
            startClassicScan()
        }

        if(isScanningLE) {
            startLEScan()
        }

        if(isScanningPaired) {
            scanPairedDevices()
        }
    }

    private fun stopVirtualScan() {
        stopClassicScan()
        stopLEScan()
        stopPairedScan()
    }

    /**
     * Classic
     */

    fun setScanningClassic(scanningClassic: Boolean) {
        isScanningClassic = scanningClassic
    }

    private val mClassicReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND == action) {
                // Get the BluetoothDevice object from the Intent
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                // A missing RSSI becomes Short.MIN_VALUE, the same value used for stale and paired
                // devices.
                val rssi: Short =  intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)

                if (watchMac.isNotEmpty()) {
                    // device!! throws if the intent carries no device.
                    if (watchMac == device!!.address) {
                        addDevice(BTDevice(device, rssi.toInt()))
                        stopVirtualScan()
                        refreshResults()
                    }
                }
                else {
                    addDevice(BTDevice(device!!, rssi.toInt()))
                }
            }
        }
    }

    /**
     * By default discovery runs for 10000 ms, then startClassicRun stops it, ages the results and
     * reports. stopClassicScan posts the 3000 ms pause, after which discovery restarts, giving a
     * period of about 13 s.
     */
    private var scanClassicCycle = 10000L
    private val startClassicRun = object : Runnable {
        override fun run() {
            stopClassicScan()
            processResults()
            refreshResults()
        }
    }
    private fun startClassicScan() {
        // The Boolean result of startDiscovery is ignored; the end-of-run timer is posted whether
        // or not discovery started.
        mBluetoothAdapter!!.startDiscovery()
        handler.postDelayed(startClassicRun, scanClassicCycle)
    }

    private var pauseClassicCycle = 3000L
    private val pauseClassicRun = object : Runnable {
        override fun run() {
            startClassicScan()
        }
    }
    private fun stopClassicScan() {
        // Both Runnables are removed before the pause is re-posted, so stopping from any path
        // leaves at most one pending restart rather than doubling the cycles.
        mBluetoothAdapter!!.cancelDiscovery()
        handler.removeCallbacks(startClassicRun)
        handler.removeCallbacks(pauseClassicRun)
        if(isScanningClassic)
            handler.postDelayed(pauseClassicRun, pauseClassicCycle)
    }

    /**
     * BLE
     */

    private val leScanCallback = object : BluetoothAdapter.LeScanCallback {
        // Applies the same watchMac rule as the classic receiver.
        override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray?) {
            if (watchMac.isNotEmpty()) {
                if (watchMac == device.address) {
                    addDevice(BTDevice(device, rssi))
                    stopVirtualScan()
                    refreshResults()
                }
            }
            else {
                addDevice(BTDevice(device, rssi))
            }
        }
    }

    fun setScanningLE(scanningLE: Boolean) {
        isScanningLE = scanningLE
    }

    /**
     * LE runs for 1000 ms, then pauses for pauseLECycle, 3000 ms by default.
     */
    private var scanLECycle = 1000L
    private val startLERun = object : Runnable {
        override fun run() {
            stopLEScan()
            processResults()
            refreshResults()
        }
    }
    private fun startLEScan() {
        mBluetoothAdapter!!.startLeScan(leScanCallback)
        handler.postDelayed(startLERun, scanLECycle)
    }

    private var pauseLECycle = 3000L
    private val pauseLERun = object : Runnable {
        override fun run() {
            startLEScan()
        }
    }
    private fun stopLEScan() {
        handler.removeCallbacks(startLERun)
        handler.removeCallbacks(pauseLERun)

        // If stopLeScan throws, the pause Runnable is not posted and the LE cycle ends silently.
        try {
            mBluetoothAdapter!!.stopLeScan(leScanCallback)
            if(isScanningLE)
                handler.postDelayed(pauseLERun, pauseLECycle)
        }
        catch (e: Exception) {

        }
    }

    /**
     * Paired
     */

    fun setScanningPaired(scanningPaired: Boolean) {
        isScanningPaired = scanningPaired
    }

    private var pausePairedCycle = 3000L
    private val pausePairedRun = object : Runnable {
        override fun run() {
            scanPairedDevices()
        }
    }
    private fun scanPairedDevices() {
        // bondedDevices is read each cycle, so newly paired devices appear on the next pass.
        val pairedDevices = mBluetoothAdapter!!.bondedDevices
        if (pairedDevices.size > 0) {
            for (device in pairedDevices) {
                // Paired entries get RSSI Short.MIN_VALUE and " (paired)" appended; d.name!!
                // throws for a device whose name is null.
                val d = BTDevice(device, Short.MIN_VALUE.toInt())
                d.name = d.name!! + " (paired)"
                addDevice(d)
            }
        }
        processResults()
        refreshResults()
        // Re-posted on every call regardless of isScanningPaired; only stopPairedScan removes it.
        handler.postDelayed(pausePairedRun, pausePairedCycle)
    }
    private fun stopPairedScan() {
        handler.removeCallbacks(pausePairedRun)
    }

    /**
     * Cycle setters take milliseconds and apply from the next post; a Runnable already posted
     * keeps its old delay.
     */
    fun setScanClassicCycle(scanClassicCycle: Long) {
        this.scanClassicCycle = scanClassicCycle
    }

    fun setScanLECycle(scanLECycle: Long) {
        this.scanLECycle = scanLECycle
    }

    fun setPauseClassicCycle(pauseClassicCycle: Long) {
        this.pauseClassicCycle = pauseClassicCycle
    }

    fun setPauseLECycle(pauseLECycle: Long) {
        this.pauseLECycle = pauseLECycle
    }

    fun setPausePairedCycle(pausePairedCycle: Long) {
        this.pausePairedCycle = pausePairedCycle
    }

    //in seconds
    private var discoveryDeadline = 12

    /**
     * Seconds since last sighting after which processResults marks a device as stale.
     */
    fun setDiscoveryDeadline(discoveryDeadline: Int) {
        this.discoveryDeadline = discoveryDeadline
    }

    /**
     * Shared by all scan paths and handed to the listener itself, so the listener sees later
     * changes made to it.
     */
    private val btDevices = ArrayList<BTDevice>()

    fun clearDevices() {
        btDevices.clear()
        refreshResults()
    }

    private fun addDevice(d: BTDevice) {
        // An empty filter list lets every device through.
        if (!filtersMac.isEmpty()){
            if (!filtersMac.contains(d.mac))
                return
        }

        // Matching uses indexOf, which relies on BTDevice's equals, so one device seen by classic,
        // LE and paired scans can merge into one entry.
        val i = btDevices.indexOf(d)
        if (i > -1) {
            updateDevice(d, i)
        } else {
            btDevices.add(d)
        }
    }

    /**
     * Keeps the stored entry and copies the time and RSSI; the name is replaced only by a
     * non-empty one, so a nameless later sighting keeps the earlier name.
     */
    private fun updateDevice(d: BTDevice, i: Int) {
        val device = btDevices[i]
        device.lastDiscovered = d.lastDiscovered
        device.rssi = d.rssi

        if(d.name != null && !d.name!!.isEmpty())
            device.name = d.name
    }

    private fun processResults() {
        // Example: with the deadline of 12 s and a current time of 100000 ms, the cut-off is
        // 88000, and a device last seen at 85000 gets RSSI Short.MIN_VALUE but stays in the list.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, -discoveryDeadline)
        val timeCoutOff = calendar.timeInMillis

        for (i in 0 until btDevices.size) {
            if (btDevices[i].lastDiscovered < timeCoutOff)
                btDevices[i].rssi = Short.MIN_VALUE.toInt()
        }
    }

    private fun refreshResults() {
        // Does nothing when no scan listener is set, for instance after onPause.
        mScanListener?.let{it.onScanFinished(btDevices)}
    }

    interface BluetoothScanListener {
        fun onScanFinished(devices: ArrayList<BTDevice>?)
    }

    interface BluetoothStateListener {
        fun bluetoothOn()
        fun bluetoothOff()
    }

    /**
     * PLAY SOUND
     */

    private val mSoundReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED == intent.action) {
                // Only connected and disconnected change the flag; connecting and disconnecting
                // states leave it unchanged.
                when(intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_CONNECTED -> setIsA2dpReady(true)
                    BluetoothAdapter.STATE_DISCONNECTED -> setIsA2dpReady(false)
                }
            }
        }
    }

    private fun setIsA2dpReady(ready: Boolean) {
        mIsA2dpReady = ready
    }

    private val mA2dpListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, a2dp: BluetoothProfile) {
            if (profile == BluetoothProfile.A2DP) {
                // The proxy is kept so that onPause can pass it to closeProfileProxy.
                a2dpProxy = a2dp as BluetoothA2dp
                // Initial readiness comes from AudioManager because no connection broadcast may
                // arrive for a link that is already up.
                setIsA2dpReady(mAudioManager!!.isBluetoothA2dpOn)
            }
        }

        override fun onServiceDisconnected(profile: Int) {
            setIsA2dpReady(false)
            a2dpProxy = null
        }
    }

    fun canDevicePlaySound() : Boolean{
        return mIsA2dpReady
    }

    /**
     * Returns true only when playback starts. It returns false without a dialog when the sound is
     * already playing, and shows an information dialog when A2DP is not ready or playback fails.
     */
    fun playSound() : Boolean {
        if(mIsA2dpReady) {
            if(!mPlayer.isPlaying) {
                val assetManager = context!!.assets
                try {
                    val descriptor = assetManager.openFd("search_sound.mp3")

                    // play at maximum music volume
                    val mgr = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // Sets the device-wide music stream to its maximum, not just this player's
                    // volume.
                    mgr.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)

                    // reset returns the player to its idle state, so it can be fed again after a
                    // stop from onPause or an earlier playback.
                    mPlayer.reset()
                    mPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                    descriptor.close()
                    mPlayer.prepare()
                    mPlayer.setVolume(1f, 1f)
                    mPlayer.start()
                } catch (e: Exception) {
                    Utils.showOkDialog(context!!, Dictionary.get("info"), Dictionary.get("info_cant_play_sound"))
                    return false
                }

                return true
            }
        } else {
            Utils.showOkDialog(context!!, Dictionary.get("info"), Dictionary.get("info_cant_play_sound"))
            return false
        }

        return false
    }

    companion object {
        /**
         * Reads the saved JSON under "FoundDevices"; when that does not parse to a list, the elvis
         * gives a new empty list.
         */
        fun getFoundDevices() = Gson().fromJson<ArrayList<FoundDevice>>(Pref.getStringValue("FoundDevices", ""),
                                                                            object : TypeToken<List<FoundDevice>>(){}.type) ?: ArrayList()

        /**
         * Read, append and write again with no duplicate check, so adding the same device twice
         * stores it twice.
         */
        fun addFoundDevice(device: FoundDevice) {
            val devices = getFoundDevices()
            devices.add(device)
            val json = Gson().toJson(devices)
            Pref.setStringValue("FoundDevices", json)
        }
    }
}
