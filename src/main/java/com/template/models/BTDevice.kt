package com.template.models

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import com.template.helpers.Dictionary
import java.util.Date

class BTDevice {
    internal var name: String? = null
    var mac: String
    var type: Int = 0
    var deviceClass: Int = 0
    var rssi: Int = 0
    var lastDiscovered = 0L

    val rssiString: String
        get() = if (rssi == MIN_RSSI_VALUE) "---" else rssi.toString()

    // Rough distance estimate from the signal strength
    val range: String
        get() =
            if (rssi > -40) "0.5m"
            else if (rssi > -60) "1m"
            else if (rssi > -70) "2m"
            else if (rssi > -75) "3m"
            else if (rssi > -80) "4m"
            else if (rssi > -90) "5m"
            else "5+ m"

    constructor(name: String, mac: String, rssi: Int, type: Int) {
        this.name = name
        this.mac = mac
        this.rssi = rssi
        this.type = type
        lastDiscovered = Date().time
    }

    constructor(device: BluetoothDevice, rssi: Int) {
        mac = device.address
        type = device.type
        if (device.bluetoothClass != null) {
            deviceClass = device.bluetoothClass.majorDeviceClass
        } else {
            deviceClass = BluetoothClass.Device.Major.UNCATEGORIZED
        }
        this.rssi = rssi
        lastDiscovered = Date().time
        // An empty name is treated like a missing one. A given name is cached, so a later nameless
        // sighting of this address keeps it.
        if (device.name != null && device.name.isNotEmpty()) {
            setName(device.name)
        } else {
            getNewName()
        }
    }

    fun getName(): String? = name

    fun setName(name: String) {
        this.name = name
        // Caching here makes later objects for this address reuse the chosen name.
        synchronized(lock) { deviceNames[mac] = name }
    }

    /**
     * Equality and the hash use only the MAC address, so the same device rescanned with another
     * name or signal compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is BTDevice) mac == other.mac else false
    }

    override fun hashCode(): Int = mac.hashCode()

    // Reuses the name already given to this address, otherwise generates a numbered one
    private fun getNewName() {
        // The lock keeps the lookup, counter increment and map insert together, so one address
        // never receives two generated names.
        synchronized(lock) {
            if (deviceNames.containsKey(mac)) {
                name = deviceNames[mac]
            } else {
                // Numbering starts at 1, so the first unnamed device gets "(1)".
                deviceNum++
                name = Dictionary.get("unknown_device") + " (" + deviceNum + ")"
                deviceNames[mac] = name!! // Cache the generated name
            }
        }
    }

    companion object {
        @Volatile
        private var deviceNum = 0
        private val lock = Any()
        @Volatile
        private var deviceNames = HashMap<String, String>()

        const val MIN_RSSI_VALUE = -32768
        /**
         * After this, numbering restarts at "(1)" and earlier names are forgotten.
         */
        fun reset() {
            synchronized(lock) {
                deviceNum = 0;
                deviceNames.clear();
            }
        }
    }
}
