package com.telleza.wxjm.live;

/**
 * The live programme screen of the other version is not part of this app; its adapters use only
 * its time formatter.
 */
public class LivesActivity {

	/** "yyyy-MM-dd HH:mm[:ss]" or "HH:mm[:ss]" to "HH:mm"; anything else is returned as given. */
	public static String getTime(String dateTime) {
		if (dateTime == null) {
			return "";
		}
		String time = dateTime.trim();
		int space = time.lastIndexOf(' ');
		if (space >= 0) {
			time = time.substring(space + 1);
		}
		return time.length() >= 5 && time.charAt(2) == ':' ? time.substring(0, 5) : time;
	}
}
