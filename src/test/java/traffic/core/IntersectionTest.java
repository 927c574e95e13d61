/*
 * Tests Intersection's building, its counted cycling, start and finish, and counts of zero or
 * less. twoPhases builds plans whose phase observers record each phase start, and the thread that
 * made it, in fields the test thread reads while cycling goes on elsewhere.
 */
package traffic.core;

import static java.time.Duration.ofSeconds;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import traffic.phaseplan.FullyActuatedPhasePlan;
import traffic.phaseplan.PhasePlan;
import traffic.signal.SignalFace;
import traffic.util.State;
import traffic.util.TrafficDirection;

class IntersectionTest {

	/**
	 * Thread-safe list and volatile field because the observers write them on the cycling thread
	 * while the test thread reads them.
	 */
	List<String> starts = new CopyOnWriteArrayList<>();
	volatile Thread cycling;

	/** Two phases with no minimum green; A's stream always asks, B's after the given number of noes. */
	Intersection twoPhases(int noesB) {
		Intersection i = new Intersection("Main", "two phases");
		PhasePlan plan = new FullyActuatedPhasePlan();
		for (String n : new String[] { "A", "B" }) {
			Phase p = new Phase(n, n);
			p.setMinGreenInterval(0);
			// With 0 noes, A's detector says yes on every poll, while B's says no to its first
			// noesB polls.
			p.addStream(new TrafficStream(n, n), State.GREEN, new TestDetector(n.equals("A") ? 0 : noesB));
			p.addObserver((o, msg) -> {
				if (msg.toString().endsWith("starting")) {
					starts.add(n);
					// Records the cycling thread so finishEndsTheStartedThread can join it.
					cycling = Thread.currentThread();
				}
			});
			plan.add(p);
		}
		i.addPlan(plan);
		return i;
	}

	@Test
	void buildsAnIntersection() {
		Intersection i = new Intersection("Main", "two phases");
		PhasePlan plan = new FullyActuatedPhasePlan();
		Phase ns = new Phase("NS", "north-south"), ew = new Phase("EW", "east-west");
		TrafficStream s = new TrafficStream("NS", "north-south");
		ns.addStream(s, State.GREEN, new TestDetector(0));
		plan.add(ns);
		plan.add(ew);
		i.addPlan(plan);
		i.addPlan(new FullyActuatedPhasePlan());
		SignalFace f = i.addSignalFace(TrafficDirection.NORTH, TrafficDirection.SOUTH, 1);
		i.addSignalFace(new SignalFace(TrafficDirection.EAST, TrafficDirection.WEST, 1));

		assertSame(plan, i.getPlan());
		assertEquals(2, plan.length());
		assertEquals(List.of(ns, ew), plan.phases());
		assertSame(ns, plan.firstPhase());
		assertEquals(State.GREEN, ns.streamStates().get(s));
		assertEquals(2, i.nFaces());
		assertSame(f, i.getSignalFaces().get(0));
		assertTrue(f.toString().startsWith("[SignalFace: NORTH"));
	}

	@Test
	void cycleReturnsAfterNTimesLengthAdvances() {
		Intersection i = twoPhases(0);
		// The first phase starts once, then each of n cycles advances once per phase: 1 + 2×2 = 5
		// starts, alternating A and B.
		assertTimeoutPreemptively(ofSeconds(10), () -> i.cycle(2));
		assertEquals(List.of("A", "B", "A", "B", "A"), starts);
	}

	@Test
	void aLaterRequestIsStillServed() {
		Intersection i = twoPhases(3);
		// B's detector says no three times, yet B is still expected to start: 1 + 1×2 = 3 starts.
		assertTimeoutPreemptively(ofSeconds(10), () -> i.cycle(1));
		assertEquals(List.of("A", "B", "A"), starts);
	}

	@Test
	void finishEndsTheStartedThread() throws InterruptedException {
		Intersection i = twoPhases(0);
		// start returns while cycling goes on in another thread, so the loop waits for the first
		// phase start.
		i.start();
		while (cycling == null) Thread.sleep(10);
		i.finish();
		cycling.join(5000);
		assertFalse(cycling.isAlive());
	}

	@Test
	void countsOfZeroOrLessRunNothing() {
		Intersection i = twoPhases(0);
		i.cycle(0);
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captures standard error for the plan's message on a negative count, and restores it in
		// finally so other tests keep the real stream.
		System.setErr(new PrintStream(buf));
		try {
			i.getPlan().cycle(-1);
		} finally {
			System.setErr(err);
		}
		// A negative count is expected to report on standard error rather than throw, and to start
		// no phase.
		assertTrue(starts.isEmpty());
		assertTrue(buf.toString().contains("must be at least zero"));
	}
}
