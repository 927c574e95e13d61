/*
 * A thread that sleeps for a number of seconds and then calls its target's delayElapsed, passing
 * itself. pause() blocks the caller instead.
 */
package traffic.misc;

public class Delay extends Thread {
	
	private Delayable target;
	private long intervalMillis;
	
	public Delay(Delayable d, int secs) {
		target = d;
		intervalMillis = secs * 1000;
	}
	
	public void run() {
		try {		
			sleep(intervalMillis);
		} catch (InterruptedException e) {
		}
		// This call is reached even when the sleep is interrupted early.
		target.delayElapsed(this);
		
	}
	
	public static void pause(int secs) {
		try {			
			sleep(secs * 1000);
		} catch (InterruptedException e) {
			
		}
	}

}
