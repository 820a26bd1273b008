/*
 * Robolectric tests that drive BluetoothManager with ACTION_FOUND broadcasts and read the list it
 * hands to its scan listener. setUp grants the Bluetooth permissions, enables the shadow adapter,
 * attaches a Screen through onResume and starts classic and LE scanning. Each sighting goes
 * through found, which drains the main looper, and endOfCycle advances the clock one second. The
 * reported list lands in the devices field that the assertions read.
 */
package com.template.helpers

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import com.template.firstStart
import com.template.models.BTDevice
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BluetoothManagerTest {
    /**
     * Both are lazy, so firstStart and the adapter lookup first run inside setUp.
     */
    private val app by lazy { firstStart() }
    private val adapter by lazy { BluetoothAdapter.getDefaultAdapter() }
    private val manager = BluetoothManager()
    private var devices: List<BTDevice> = emptyList()

    /** The screen that the manager reports to. */
    private inner class Screen : ContextWrapper(app), BluetoothManager.BluetoothScanListener {
        // The copy gives the assertions a snapshot of the reported list; a null list throws here.
        override fun onScanFinished(devices: ArrayList<BTDevice>?) {
            this@BluetoothManagerTest.devices = ArrayList(devices!!)
        }
    }

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        shadowOf(adapter).setEnabled(true)
        // The listener is attached before startScan, so the first cycle has a screen to report to.
        manager.onResume(Screen())
        manager.setScanningClassic(true)
        manager.setScanningLE(true)
        manager.startScan()
    }

    private fun found(mac: String, name: String?, rssi: Int) {
        // getRemoteDevice gives the same device for one MAC, so repeated calls describe one
        // device.
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName(name)
        // EXTRA_RSSI travels as a short, the type the platform uses for that extra.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
            .putExtra(BluetoothDevice.EXTRA_RSSI, rssi.toShort()))
        // Idling delivers the broadcast before the next sighting or assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The LE cycle ends after a second and reports what was found. */
    private fun endOfCycle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theMacFilterKeepsOnlyTheListedDevices() {
        // Only the listed MAC passes, so device One is dropped.
        manager.addMacFilter("00:00:00:00:00:02")
        found("00:00:00:00:00:01", "One", -50)
        found("00:00:00:00:00:02", "Two", -50)
        endOfCycle()
        assertEquals(listOf("Two"), devices.map { it.getName() })
    }

    @Test
    fun anUpdateKeepsTheEarlierNameAndTakesTheNewSignal() {
        found("00:00:00:00:00:01", "Speaker", -50)
        // A later sighting with a null name must keep "Speaker" while its RSSI replaces -50 with
        // -80.
        found("00:00:00:00:00:01", null, -80)
        endOfCycle()
        assertEquals("Speaker", devices.single().getName())
        assertEquals(-80, devices.single().rssi)
        // A later sighting is a new object for the same device: one key in a hash set.
        assertEquals(1, hashSetOf(devices.single(), BTDevice(adapter.getRemoteDevice("00:00:00:00:00:01"), -70)).size)
    }

    @Test
    fun aDeviceNotSeenWithinTheDeadlineHasNoSignal() {
        // A zero deadline plus a 5 ms sleep leaves the sighting older than the deadline when the
        // cycle ends, so its signal drops to MIN_RSSI_VALUE.
        manager.setDiscoveryDeadline(0)
        found("00:00:00:00:00:01", "Speaker", -50)
        Thread.sleep(5)
        endOfCycle()
        assertEquals(BTDevice.MIN_RSSI_VALUE, devices.single().rssi)
    }

    @Test
    fun watchingAMacReportsOnlyThatDevice() {
        // With watchMac set, the report arrives from the sightings alone, without endOfCycle, and
        // holds only device Two.
        manager.watchMac = "00:00:00:00:00:02"
        found("00:00:00:00:00:01", "One", -50)
        found("00:00:00:00:00:02", "Two", -60)
        assertEquals(listOf("Two"), devices.map { it.getName() })
    }
}
