/*
 * Checks that RandomDetector trips within 1000 polls, stays activated through later polls until
 * reset, and that reset clears it.
 */
package traffic.misc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RandomDetectorTest {

	@Test
	void latchesUntilReset() {
		RandomDetector d = new RandomDetector();
		int tries = 0;
		while (!d.activated()) {
			assertTrue(++tries < 1000, "never tripped");
		}
		for (int i = 0; i < 50; i++) {
			assertTrue(d.activated());
		}
		d.reset();
		tries = 0;
		// It may trip again at random right after a reset, so the loop resets until a poll says
		// no.
		while (d.activated()) {
			d.reset();
			assertTrue(++tries < 1000, "reset never cleared it");
		}
	}
}
