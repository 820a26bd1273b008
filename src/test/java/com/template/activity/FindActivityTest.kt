/*
 * Robolectric tests for FindActivity against a shadowed Bluetooth adapter and media player. setUp
 * grants the install-time Bluetooth permissions and turns the adapter on. It also captures each
 * MediaPlayer shadow as it is created, and opens the screen on a classic device "Speaker" at -85.
 * The found helper broadcasts ACTION_FOUND and idles the main looper so the scan report reaches
 * the screen. The tests cover the meter, playing the sound, the found-it log and the help popup.
 */
package com.template.activity

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.template.R
import com.template.components.FoundItPopup
import com.template.components.NeedHelpPopup
import com.template.firstStart
import com.template.helpers.BluetoothManager
import com.template.helpers.Dictionary
import com.template.textOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class FindActivityTest {
    /**
     * Lazy, so firstStart runs on the first use in setUp.
     */
    private val app by lazy { firstStart() }
    private val adapter by lazy { BluetoothAdapter.getDefaultAdapter() }
    /**
     * Set by the create listener each time a MediaPlayer is made; the latest one wins.
     */
    private var player: ShadowMediaPlayer? = null
    private lateinit var activity: FindActivity

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        shadowOf(adapter).setEnabled(true)
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        // Every media source reports 600 ms, so preparing a player succeeds under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
        val extras = Intent().putExtra("mac", "00:11:22:33:44:02").putExtra("name", "Speaker")
            .putExtra("rssi", -85).putExtra("type", BluetoothDevice.DEVICE_TYPE_CLASSIC)
        activity = Robolectric.buildActivity(FindActivity::class.java, extras).setup().get()
    }

    private fun found(mac: String, rssi: Int) {
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(mac))
            .putExtra(BluetoothDevice.EXTRA_RSSI, rssi.toShort()))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun arrow() = activity.findViewById<View>(R.id.meterCL).findViewById<ImageView>(R.id.imgArrow).rotation

    @Test
    fun theMeterFollowsTheWatchedDevice() {
        val screen = activity.window.decorView
        assertEquals("Speaker", screen.textOf(R.id.txtDeviceName))
        // From the intent's -85: share 5/50 = 0.1, angle −85 + 170·0.1 = −68.
        assertEquals(-68f, arrow(), 0.01f)
        assertEquals("5m", screen.textOf(R.id.txtDistance))

        found("00:11:22:33:44:02", -50)
        // -50 gives share 40/50 = 0.8, angle 51.
        assertEquals(51f, arrow(), 0.01f)
        assertEquals("1m", screen.textOf(R.id.txtDistance))

        // A different MAC, even with a stronger signal, does not match watchMac, so the meter
        // keeps 51 and 1m.
        found("00:11:22:33:44:09", -40)
        assertEquals(51f, arrow(), 0.01f)
        assertEquals("1m", screen.textOf(R.id.txtDistance))
    }

    @Test
    fun theSoundPlaysOnlyOverAConnectedA2dpDevice() {
        // No A2DP device is connected yet, so the click only shows the info dialog.
        activity.findViewById<View>(R.id.btnPlay).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(Dictionary.get("info_cant_play_sound"), shadowOf(dialog).message)
        // The player must already exist at this point, but it has not started.
        assertEquals(ShadowMediaPlayer.State.IDLE, player!!.state)

        // After this broadcast reports an A2DP connection, the same button starts the player.
        app.sendBroadcast(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnPlay).performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
    }

    /**
     * Opens a new popup each time and fills in both fields before pressing save.
     */
    private fun saveFoundDevice(model: String, price: String): FoundItPopup {
        val popup = FoundItPopup(activity)
        popup.show()
        popup.findViewById<EditText>(R.id.editDeviceModel).setText(model)
        popup.findViewById<EditText>(R.id.editDevicePrice).setText(price)
        popup.findViewById<View>(R.id.btnSaveDevice).performClick()
        return popup
    }

    @Test
    fun foundItKeepsItsLogAndRefusesAnEmptyModel() {
        activity.findViewById<View>(R.id.btnFoundIt).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is FoundItPopup)

        saveFoundDevice("Headphones", "20.5")
        val second = saveFoundDevice("Watch", "10")
        // The two saved prices add up: 20.5 + 10 = 30.50, across two popups.
        assertEquals("Devices found so far: 2, total value: 30.50", second.window!!.decorView.textOf(R.id.txtFoundSoFarMessage))

        // An empty model gets an error on the model field.
        val empty = saveFoundDevice("", "5")
        assertEquals("Please enter the device type.", empty.findViewById<EditText>(R.id.editDeviceModel).error.toString())
        // The count stays at 2 after the refused save.
        assertEquals(2, BluetoothManager.getFoundDevices().size)
    }

    @Test
    fun helpShowsItsTextsAndExampleMeters() {
        activity.findViewById<View>(R.id.btnNeedHelp).performClick()
        val help = (ShadowDialog.getLatestDialog() as NeedHelpPopup).window!!.decorView

        assertEquals("Help", help.textOf(R.id.txtTitle))
        assertEquals(Dictionary.get("help2"), help.findViewById<View>(R.id.hint1).textOf(R.id.text))
        assertEquals("4", help.findViewById<View>(R.id.hint4).textOf(R.id.number))
        // 0 is the middle of the meter's scale; −85 and +85 are its two ends, the same range
        // FindActivity.angle maps onto.
        assertEquals(0f, help.findViewById<View>(R.id.meterHelp2).findViewById<View>(R.id.imgArrow).rotation)
        assertEquals(-85f, help.findViewById<View>(R.id.meterHelp3).findViewById<View>(R.id.imgArrow).rotation)
        assertEquals(85f, help.findViewById<View>(R.id.meterHelp4).findViewById<View>(R.id.imgArrow).rotation)
    }
}
