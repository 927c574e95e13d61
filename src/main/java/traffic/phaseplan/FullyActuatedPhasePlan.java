package traffic.phaseplan;

import traffic.core.Phase;
import traffic.misc.Delay;
import traffic.misc.Delayable;
import traffic.misc.TimeStamp;

/**
 * Each phase holds green for its minimum interval, then a Delay timer asks the other phases
 * whether they need service.
 */
public class FullyActuatedPhasePlan extends PhasePlan implements Delayable {

	
	private Phase cp; // the current phase
	private volatile boolean needsService =false;
	
	private Delay d;

	private int maxPhases = -1;
	
	
	// return true if cycle() should quit because it's finished or we've been told to quit
	private boolean done() {
		if ( (maxPhases >=0 && iterations() >= maxPhases) || !keepGoing) {	
			return true;
		} 
		return false;
	}
	@Override
	public  void cycle() {
		keepGoing = true;
		Phase p = firstPhase();
		// The timer starts before p.start(), which blocks for the same interval, so both waits run
		// together.
		d = new Delay(this, p.getMinGreenInterval());
		d.start();
		System.out.println("delay started (" + TimeStamp.timestamp() + ")");
		p.reset();
		
		p.start();
		// needsService is set by delayElapsed once the green timer runs out
		while (!done()) {
			// This flag is set from the Delay thread; the plan moves on only when another phase
			// has asked for service.
			if (needsService) {	
				System.out.println("Advancing to next phase");
				needsService = false; //reset
				
				p.stop();
										
				try {
					p= nextPhase();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
		          
		    	try {
					advance();
				} catch (Exception e) {
					e.printStackTrace();
				}
				d = new Delay(this, p.getMinGreenInterval());
				d.start();
				System.out.println("delay started (" + TimeStamp.timestamp() + ")");
				p.reset();
				p.start();			
			}
		}
      
	}

	@Override
	public void cycle(int numCycles) {
		// Counts phases, not cycles: 2 cycles of a 4-phase plan allow 8.
		maxPhases = numCycles * length();
		if (numCycles<0) {
			System.err.println("Number of cycles must be at least zero!");
			return;
		}
		maxPhases = numCycles * length();		
	          
	          cycle();
		
	}
	@Override
	public void delayElapsed(Delay d) {
		System.out.println("delay elapsed (" + TimeStamp.timestamp() + ")");
		for (Phase p : phases) {
			// The current phase is skipped, and the first request found ends the search.
			if (p != currentPhase() && p.needsService()) {
				needsService = true;
				break;
			}				
		}		
		// none asked: the current phase rests in green and the others are asked again
		if (!needsService && !done()) {
			new Delay(this, currentPhase().getMinGreenInterval()).start();
		}
	}
	
}
