/*
 * Robolectric tests for SearchActivity. A shadowed adapter, the location providers and
 * connectivity are switched to drive each path. The open helper grants the location permission
 * before building the screen, so the permission step passes at once. The rows helper advances the
 * main looper three seconds so scan reports reach the list. The tests cover the three device
 * sources and their names, the locked and unlocked tap, the chain of Bluetooth then location
 * requests, and the permission-denied dialogs.
 */
package com.template.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.template.R
import com.template.components.UnlockPopup
import com.template.firstStart
import com.template.helpers.Constants
import com.template.helpers.Dictionary
import com.template.textOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Lazy, so firstStart runs when setUp first uses the app.
     */
    private val app by lazy { firstStart() }
    private val adapter by lazy { BluetoothAdapter.getDefaultAdapter() }

    @Before
    fun setUp() {
        // the install-time permissions of the manifest
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        shadowOf(adapter).setEnabled(true)
    }

    /**
     * A null name stands for a device that reports no name.
     */
    private fun device(mac: String, name: String?): BluetoothDevice =
        adapter.getRemoteDevice(mac).also { shadowOf(it).setName(name) }

    private fun open(): SearchActivity {
        // Granted before setup(), so onCreate's permission check finds it already there.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    }

    private fun rows(activity: SearchActivity): List<View> {
        // The looper is advanced three seconds of simulated time, not just idled, so timed scan
        // reports have run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun listsClassicLeAndPairedDevices() {
        val activity = open()
        // Before any device appears, the list is empty and the label shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.labelNoDevicesFound).visibility)

        // The three devices reach the scan through three separate sources: bonded, classic
        // ACTION_FOUND and an LE callback.
        shadowOf(adapter).setBondedDevices(setOf(device("00:11:22:33:44:01", "Car kit")))
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device("00:11:22:33:44:02", "Speaker"))
            .putExtra(BluetoothDevice.EXTRA_RSSI, (-50).toShort()))
        // single() also checks that exactly one LE scan is registered.
        shadowOf(adapter).leScanCallbacks.single().onLeScan(device("00:11:22:33:44:03", null), -70, null)

        val names = rows(activity).map { it.textOf(R.id.name) }.sorted()
        // The list is sorted because row order is not checked. The paired device gets "(paired)",
        // and the nameless LE device is numbered from 1, since firstStart resets the device names.
        assertEquals(listOf("Car kit (paired)", "Speaker", "Unknown device (1)"), names)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.labelNoDevicesFound).visibility)
    }

    @Test
    fun aLockedTapOffersTheUnlockAndAnUnlockedTapOpensTheFindScreen() {
        val activity = open()
        shadowOf(adapter).leScanCallbacks.single().onLeScan(device("00:11:22:33:44:03", "Watch"), -55, null)
        // While locked, the tap must open the unlock popup rather than the find screen.
        rows(activity).single().performClick()
        val popup = ShadowDialog.getLatestDialog() as UnlockPopup

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        // With no active network, watching the video fails: a toast appears and the flag stays
        // false.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        popup.findViewById<View>(R.id.btnWatchVideo).performClick()
        assertEquals(Dictionary.get("purchase_failed_message"), ShadowToast.getTextOfLatestToast())
        assertFalse(Constants.unlocked)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        popup.findViewById<View>(R.id.btnWatchVideo).performClick()
        // With the network back, the flag is set and the popup closes.
        assertTrue(Constants.unlocked)
        assertFalse(popup.isShowing)

        // Now unlocked, the same row starts FindActivity.
        rows(activity).single().performClick()
        val find = shadowOf(activity).nextStartedActivity
        assertEquals(FindActivity::class.java.name, find.component!!.className)
        // The extras carry the values the LE callback reported.
        assertEquals("00:11:22:33:44:03", find.getStringExtra("mac"))
        assertEquals("Watch", find.getStringExtra("name"))
        // The rssi extra is the -55 that the LE callback reported.
        assertEquals(-55, find.getIntExtra("rssi", 0))
    }

    @Test
    fun asksForBluetoothThenLocationBeforeScanning() {
        // Bluetooth and both location providers are off, so prepareScan stops at each step in
        // turn.
        shadowOf(adapter).setEnabled(false)
        val location = app.getSystemService(LocationManager::class.java)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val activity = open()
        // Bluetooth is asked for first.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity.action)

        shadowOf(adapter).setEnabled(true)
        // receiveResult returns the result to the request that started this intent. The activity
        // then finds Bluetooth on and moves on to location.
        shadowOf(activity).receiveResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Activity.RESULT_OK, null)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(Dictionary.get("enableLocationMessage"), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)
        // No LE scan has started while location is off.
        assertTrue(shadowOf(adapter).leScanCallbacks.isEmpty())

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // With GPS on, this result sets ready and starts scanning. Exactly one LE callback shows a
        // single scan loop.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        assertEquals(1, shadowOf(adapter).leScanCallbacks.size)
    }

    @Test
    fun aDeniedPermissionShowsTheRationaleThenTheSettingsDialog() {
        // Built without the location grant, so the permission is still missing.
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)

        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        // 10 is SearchActivity's PERMISSION_CODE. When a rationale should be shown, the denial
        // shows the permission_location message.
        activity.onRequestPermissionsResult(10, arrayOf(permission), denied)
        assertEquals(Dictionary.get("permission_location"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, false)
        // Without a rationale (the user declined for good), the dialog's positive button leads to
        // the app's details settings.
        activity.onRequestPermissionsResult(10, arrayOf(permission), denied)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // All started intents are drained, because earlier ones, such as the permission request,
        // may come before the settings intent.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
    }
}
