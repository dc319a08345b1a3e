package com.galrodex.utils;

/** The log tag of the game's platform reports. */
public class DodLog {
	public static final String TAG = "DodLog";
}
