package traffic.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import traffic.phaseplan.FullyActuatedPhasePlan;
import traffic.phaseplan.PhasePlan;
import traffic.signal.SignalFace;
import traffic.util.State;
import traffic.util.TrafficDirection;

class IntersectionTest {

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
		assertEquals(java.util.List.of(ns, ew), plan.phases());
		assertSame(ns, plan.firstPhase());
		assertEquals(State.GREEN, ns.streamStates().get(s));
		assertEquals(2, i.nFaces());
		assertSame(f, i.getSignalFaces().get(0));
		assertTrue(f.toString().startsWith("[SignalFace: NORTH"));
	}
}
