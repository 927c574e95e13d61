/*
 * Checks that a plan's nextPhase wraps from the last phase back to the first after advance, and
 * that firstPhase on an empty plan throws IndexOutOfBoundsException.
 */
package traffic.phaseplan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import traffic.core.Phase;

class PhasePlanTest {

	@Test
	void nextPhaseWrapsAround() throws Exception {
		PhasePlan plan = new FullyActuatedPhasePlan();
		Phase a = new Phase("A", "a"), b = new Phase("B", "b");
		plan.add(a);
		plan.add(b);
		// Before any advance the current phase is a, so the next one is b.
		assertSame(b, plan.nextPhase());
		plan.advance();
		assertSame(a, plan.nextPhase());
	}

	@Test
	void firstPhaseOfAnEmptyPlanThrows() {
		assertThrows(IndexOutOfBoundsException.class, () -> new FullyActuatedPhasePlan().firstPhase());
	}
}
