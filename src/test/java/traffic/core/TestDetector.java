package traffic.core;

import traffic.misc.Detector;

/**
 * A detector the tests control: it says no to its first polls, then yes.
 */
class TestDetector extends Detector {
	int noes, polls, resets;

	TestDetector(int noes) {
		this.noes = noes;
	}

	public boolean activated() {
		return ++polls > noes;
	}

	public void reset() {
		resets++;
	}
}
