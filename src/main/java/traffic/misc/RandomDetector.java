/*
 * A detector that trips at random and stays tripped until reset() is called.
 */
package traffic.misc;

public class RandomDetector extends Detector {
	private double threshold = 0.35;
	
	private boolean alreadyTripped =false;
	
	public RandomDetector() {
	}
	
	 RandomDetector(double threshold) {
		this.threshold = threshold;
	}
	
	public boolean activated() {
		boolean ret = false;

		// Until it latches, each poll trips when Math.random() exceeds the threshold, which is a
		// 65% chance with the default of 0.35.
		ret = alreadyTripped ? true : (Math.random()>threshold);
		if (ret) {
			alreadyTripped = true;  // latch on
		}
		return ret;
	}

	public void reset() {
		alreadyTripped = false;				
	}

}
