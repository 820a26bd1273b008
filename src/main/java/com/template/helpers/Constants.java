package com.template.helpers;

/**
 * App-wide state. While locked, the device list hides the signal strength and a tap offers the
 * unlock popup instead of the find screen.
 */
public class Constants {
    public static boolean unlocked = false;
}
