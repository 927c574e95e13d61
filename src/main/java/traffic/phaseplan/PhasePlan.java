package traffic.phaseplan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import traffic.core.Phase;

public abstract class PhasePlan {
	// keeps track of which iteration of pattern running, etc.
	//
 	// sequence of phases
	protected List<Phase> phases = new ArrayList<Phase>();
	
	// which phase is active?
	private Phase currPhase ;
	private int phasesCompleted = 0;
	
	protected volatile boolean keepGoing =false;

	public abstract void cycle();
	
	public abstract void cycle(int numCycles);

	public int length() {
		return phases.size();
	}


	/**
	 * The first phase added becomes the current phase.
	 */
	public void add(Phase p) {
		phases.add(p);				
		
		// if no current phase yet, set this as default
		if (currPhase == null) {
			currPhase = p;
		}
	}
	
	/**
	 * Wraps around: with 3 phases, index 2 is followed by index 0. Throws when the plan is empty.
	 */
	public Phase nextPhase() throws Exception {
		int i = phases.indexOf(currPhase);
		if (i<0) {
			throw new Exception("Current phase not in phases list");
		}
		return phases.get((i+1)%phases.size());
	}
	
	/**
	 * phasesCompleted counts every advance, so it keeps growing past length() across cycles.
	 */
	protected void advance() throws Exception {
		currPhase = nextPhase();
		phasesCompleted++;
	}
	
	/**
	 * Throws IndexOutOfBoundsException if no phase has been added.
	 */
	public Phase firstPhase() {
		return phases.get(0);
	}
	
	protected Phase currentPhase() {
		return currPhase;
	}


	protected int iterations() {
		return phasesCompleted;
	}

	public List<Phase> phases() {
		return Collections.unmodifiableList(phases);
	}
	public void finish() {
     keepGoing = false;
	}


}
