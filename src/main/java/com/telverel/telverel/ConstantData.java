package com.telverel.telverel;

public class ConstantData {
    /**
     * Null until set elsewhere, and again in a process restarted since.
     */
    public static String callingType = null;
}
