/*
 * Sensor contract: activated() reports a request for service, and reset() clears it.
 */
package traffic.misc;

public abstract class Detector {

	public abstract boolean activated();
	public abstract void reset();
}
