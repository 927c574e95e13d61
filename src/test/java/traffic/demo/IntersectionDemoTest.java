/*
 * Runs the demo window until Stop. Checks that the transcript holds the intersection and face
 * descriptions plus a stream's GREEN and a phase's starting message. It is skipped when no display
 * is present.
 */
package traffic.demo;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.Test;

class IntersectionDemoTest {

	@Test
	void windowLogsWhatTheRunningIntersectionTells() throws InterruptedException {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display, as under xvfb-run");
		IntersectionDemo demo = new IntersectionDemo();
		demo.run(new String[0]);
		// Waits up to 100 × 50 ms = 5 s for the first phase to start.
		for (int i = 0; i < 100 && !TranscriptPaneTest.text(demo.transcript).contains("starting"); i++) {
			Thread.sleep(50);
		}
		// doClick runs the Stop listener, which calls finish on the intersection.
		demo.stop.doClick();
		demo.dispose();
		String text = TranscriptPaneTest.text(demo.transcript);
		assertTrue(text.contains("[Intersection: Main Street"));
		assertTrue(text.contains("[SignalFace: WEST"));
		assertTrue(text.contains("[TrafficStream: NS (north-south) ] GREEN"));
		assertTrue(text.contains("[Phase: NS (north-south green) ] starting"));
	}
}
