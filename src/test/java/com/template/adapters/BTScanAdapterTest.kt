/*
 * Robolectric tests that bind BTScanAdapter rows for made-up BTDevice lists and compare the
 * drawable that each row's ImageView was loaded from with the expected icon. Each call to icons
 * builds a fresh SearchActivity and adapter. Because of that, setting the shared
 * Constants.unlocked flag between two calls in one test changes what the second call produces.
 */
package com.template.adapters

import android.bluetooth.BluetoothClass
import android.widget.FrameLayout
import android.widget.ImageView
import com.template.R
import com.template.activity.SearchActivity
import com.template.firstStart
import com.template.helpers.Constants
import com.template.models.BTDevice
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BTScanAdapterTest {

    @Before
    fun setUp() {
        firstStart()
    }

    /** The drawable that each row's view with this id shows, for devices of these signals and classes. */
    private fun icons(id: Int, vararg devices: Pair<Int, Int>): List<Int> {
        // Each pair is (rssi, deviceClass). Device i gets the name "Device i" and a MAC ending in
        // 0i, so the MAC keeps its two-digit last group only while i is 0 to 9.
        val activity = Robolectric.buildActivity(SearchActivity::class.java).create().get()
        val adapter = BTScanAdapter(activity)
        adapter.update(ArrayList(devices.mapIndexed { i, (rssi, deviceClass) ->
            BTDevice("Device $i", "00:00:00:00:00:0$i", rssi, 0).also { it.deviceClass = deviceClass }
        }))
        return devices.indices.map { i ->
            val holder = adapter.createViewHolder(FrameLayout(activity), 0)
            adapter.bindViewHolder(holder, i)
            // createdFromResId is Robolectric's record of the resource the drawable came from, so
            // the lists compare R.drawable ids.
            shadowOf(holder.itemView.findViewById<ImageView>(id).drawable).createdFromResId
        }
    }

    @Test
    fun signalIconsFollowTheThresholdsOnceUnlocked() {
        // Every signal gets device class 0: -59 and -60 straddle the top step, then -75, -90 and
        // the minimum RSSI follow, and the unlocked list maps them to levels 4 down to 0.
        val signals = arrayOf(-59, -60, -75, -90, BTDevice.MIN_RSSI_VALUE).map { it to 0 }.toTypedArray()
        assertEquals(List(5) { R.drawable.locked_signal_level_ic }, icons(R.id.signal, *signals))

        Constants.unlocked = true
        assertEquals(listOf(R.drawable.signal_level_4_ic, R.drawable.signal_level_3_ic, R.drawable.signal_level_2_ic,
            R.drawable.signal_level_1_ic, R.drawable.signal_level_0_ic), icons(R.id.signal, *signals))
    }

    @Test
    fun typeIconsFollowTheMajorClass() {
        // Major.AUDIO_VIDEO (0x0400) must give the audio icon, while the full class
        // AUDIO_VIDEO_HEADPHONES (0x0418) must give the uncategorized one, so the whole value has
        // to equal the major constant.
        val classes = arrayOf(BluetoothClass.Device.Major.AUDIO_VIDEO, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)
            .map { -50 to it }.toTypedArray()
        assertEquals(listOf(R.drawable.audio_ic, R.drawable.uncategorized_ic), icons(R.id.icon, *classes))
    }
}
