package traffic.util;

/**
 * The states a traffic stream can show, each with its minimum time in seconds.
 */
public enum State {
	OFF(0), RED(1), GREEN(3);

	private int minTime;

	State(int secs) {
		minTime = secs;
	}

	public int minTime() {
		return minTime;
	}
}
