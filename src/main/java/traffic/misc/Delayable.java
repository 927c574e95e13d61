package traffic.misc;

/**
 * Called back by a Delay when its interval has passed.
 */
public interface Delayable {

	public void delayElapsed(Delay d);
}
