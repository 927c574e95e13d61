/*
 * Tests that streams tell observers of each state change, and that phases poll detectors, reset
 * them and take a stream's own detector when given null. TestDetector supplies yes or no answers
 * the test controls.
 */
package traffic.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import traffic.util.State;

class PhaseTest {

	@Test
	void streamTellsObserversEachNewState() {
		TrafficStream s = new TrafficStream("NS", "north-south");
		List<Object> seen = new ArrayList<>();
		s.addObserver((o, arg) -> seen.add(arg));
		// A new stream is OFF, and observers receive the State passed to each go.
		assertEquals(State.OFF, s.state());
		s.go(State.GREEN);
		s.go(State.RED);
		assertEquals(List.of(State.GREEN, State.RED), seen);
		assertEquals(State.RED, s.state());
	}

	@Test
	void needsServicePollsEveryStreamAndTellsObservers() {
		TestDetector yes = new TestDetector(0), no = new TestDetector(5);
		Phase p = new Phase("P", "two streams");
		p.addStream(new TrafficStream("A", "a"), State.GREEN, yes);
		p.addStream(new TrafficStream("B", "b"), State.RED, no);
		List<Object> seen = new ArrayList<>();
		p.addObserver((o, arg) -> seen.add(arg));

		// Every detector is expected to be polled once, including the one polled after a yes has
		// already been seen.
		assertTrue(p.needsService());
		assertEquals(1, yes.polls);
		assertEquals(1, no.polls);
		assertTrue(seen.get(0).toString().contains("needsService: true"));

		int resets = no.resets;
		p.reset();
		assertEquals(resets + 1, no.resets);

		// A phase whose only stream has no detector is expected never to need service.
		Phase none = new Phase();
		none.addStream(new TrafficStream("C", "no detector"), State.RED);
		assertFalse(none.needsService());
	}

	@Test
	void nullDetectorKeepsTheStreamsDetector() {
		TrafficStream s = new TrafficStream("A", "a");
		s.addDetector(new TestDetector(0));
		Phase p = new Phase();
		// Passing null leaves the detector already on the stream in use, which says yes.
		p.addStream(s, State.GREEN, null);
		assertTrue(p.needsService());
	}
}
