package com.telverel.telverel;

public class ConstantData {
    /**
     * Null until set elsewhere; readers call methods on it without a null check.
     */
    public static String callingType = null;
}
