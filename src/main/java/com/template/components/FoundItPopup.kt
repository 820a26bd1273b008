/*
 * Shows a dialog where the user records a found device by model and price and sees how many
 * devices have been found so far and their total price. onCreate sets the layout, then init fills
 * in the labels and the running summary, then the save and rate buttons are wired up. A save adds
 * the device to the list kept by BluetoothManager, and the summary is read back from that list.
 */
package com.template.components

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ads.events.FA
import com.template.R
import com.template.helpers.BluetoothManager
import com.template.helpers.Dictionary
import com.template.helpers.Utils
import com.template.models.FoundDevice

class FoundItPopup(activity: Activity) : PopupDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.popup_found_it)
        // Runs after setContentView because init looks views up in the layout, and it fills in the
        // summary before the user can save.
        this.init()

        findViewById<Button>(R.id.btnSaveDevice).setOnClickListener {
            val model = findViewById<EditText>(R.id.editDeviceModel).text.toString()
            val priceStr = findViewById<EditText>(R.id.editDevicePrice).text.toString()
            // Stays 0 unless the price field parses as a float.
            var price = 0.0f
            // A model is required: with an empty model field nothing is saved and the error is
            // shown on that field instead.
            if(model.count() > 0) {
                // An unparsable price is saved as 0
                try {
                    price = priceStr.toFloat()
                }
                catch(e: Exception) {}
                // The device is added before the summary is refreshed, so the refreshed count and
                // total include it.
                BluetoothManager.addFoundDevice(FoundDevice(model, price))
                displayFoundDevicesInfo()
                FA.log("Button_Save_Device_Clicked", "model", model)
                // Hiding the button after a save means the same dialog cannot add a second device.
                findViewById<Button>(R.id.btnSaveDevice).visibility = View.GONE
            }
            else {
                findViewById<EditText>(R.id.editDeviceModel).error = Dictionary.get("device_type_missing")
            }
        }

        findViewById<Button>(R.id.btnRate).setOnClickListener {
            Utils.rateApp(activity)
        }
    }

    private fun init() {
        findViewById<TextView>(R.id.txtTitle).text = Dictionary.get("found_it_title_android")
        findViewById<TextView>(R.id.labelDeviceModel).text = Dictionary.get("device_type_model")
        findViewById<TextView>(R.id.labelDevicePrice).text = Dictionary.get("device_price")
        findViewById<Button>(R.id.btnSaveDevice).text = Dictionary.get("save")
        findViewById<TextView>(R.id.txtRateMessage).text = Dictionary.get("rate_message")
        findViewById<Button>(R.id.btnRate).text = Dictionary.get("rate_app")
        this.displayFoundDevicesInfo()
    }

    private fun displayFoundDevicesInfo() {
        // Adds up the prices of all found devices, e.g. devices priced 10 and 2.5 give 12.5.
        val totalPrice = BluetoothManager.getFoundDevices().map { it.price }.sum()
        val foundCount = BluetoothManager.getFoundDevices().size
        val msg = findViewById<TextView>(R.id.txtFoundSoFarMessage)
        // The text from Dictionary gets the count first and the total second.
        msg.text = String.format(Dictionary.get("found_it_so_far"), foundCount, totalPrice)
    }
}
