/*
 * Holds one stream's current signal State and an optional detector. go() changes the state and
 * sends the new State to observers, and needsService() reports the detector's activation, or false
 * when the stream has no detector.
 */
package traffic.core;

import java.util.Observable;

import traffic.misc.Detector;
import traffic.util.State;

public class TrafficStream extends Observable {
	
	private String name = "Unnamed Traffic Stream";
	private String description = "no description";
	
	private boolean needsService = false;
	private State state = State.OFF;
	
	private Detector myDetector = null;
	
	
	
	public TrafficStream(String name, String desc) {
		this.name = name;
		this.description = desc;
	}

	public void addDetector(Detector d) {
		if (d== null) return;
		// A newly attached detector is reset so that an earlier activation does not carry over.
		myDetector = d;
		myDetector.reset();
	}
	
	public void go(State toState) {
		state = toState;
		// Observable delivers nothing unless setChanged() is called first.
		setChanged();
		this.notifyObservers(toState);
	}
	
	
	
	public boolean needsService() {
		if (myDetector != null) {
			return myDetector.activated();
		} else {
			return false;
		}
	}
	
	
	
	public void reset() {
		if (myDetector != null) {
			myDetector.reset();
		}
	}
	
	public State state() {
		return this.state;
	}

	public String getname() {
		return name;
	}
	
	public String toString() {
		String s = "[TrafficStream: " + name 
	    	+ " (" + description + ") " + "";    	
    	s += "]";
    	return s;
	}
	

}
