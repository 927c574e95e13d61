package traffic.misc;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeStamp {

	/**
	 * The current time of day with milliseconds, as in 22:38:41.368.
	 */
	public static String timestamp() {
		return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
	}
}
