/*
 * Bundles traffic streams, each paired with the State it should show while the phase is active. A
 * plan calls reset() and then start(), which applies every stream's state, notifies observers and
 * blocks for the minimum green interval, and later calls stop(). needsService() polls the stream
 * detectors and reports the result to observers.
 */
package traffic.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import traffic.misc.Delay;
import traffic.misc.Detector;
import traffic.misc.TimeStamp;
import traffic.util.State;

public class Phase extends Observable {
	
	/**
	 * The value is in seconds, because start() passes it to Delay.pause.
	 */
	private int minGreenTime = State.GREEN.minTime();
	private Collection<TrafficStream> streams = new ArrayList<TrafficStream>();
	private HashMap<TrafficStream, State> streamStates = new HashMap<TrafficStream,State>();
	
	private String name = "Unnamed Phase";
	private String description = "no description";
	private boolean needsService = false;
	
	public Phase(){}
	public Phase(String n, String d) {
		name = n;
		description = d;
	}
	
	/**
	 * @deprecated. Add streams with the addStream(TrafficStream, State) method
	 */
	@Deprecated
	public void addStream(TrafficStream s) {
		// No state is recorded for this stream, so setStates hands it null when the phase starts.
		streams.add(s);
	}
	
	public void addStream(TrafficStream str, State s) {
		addStream(str,s,null);
	}

	public void addStream(TrafficStream str, State s, Detector d) {
		// Adding the same stream twice lists it twice, but the map keeps only the later state. A
		// null detector leaves the stream's existing one in place.
		streams.add(str);
		streamStates.put(str, s);
		str.addDetector(d);
	}
	
	public Collection<TrafficStream> getTrafficStreams() {
		return Collections.unmodifiableCollection(streams);
	}
	
	public int streamCount() {
		return streams.size();
	}

	public void setMinGreenInterval(int secs) {
		minGreenTime = secs;
	}
	
	public int getMinGreenInterval() {
		return minGreenTime;
	}
	
	public void start() {
		setStates();
		this.setChanged();
		this.notifyObservers(this + " starting");
		// This blocks the calling thread, so start() returns only after the minimum green has
		// passed.
		Delay.pause(minGreenTime);		
	}
	
	public void stop() {
		this.setChanged();
		this.notifyObservers(this + " stopping"); 
	}
	
	private void setStates() {
		for (TrafficStream s : streams) {
			s.go(streamStates.get(s));
		}		
	}
	
	public boolean needsService() {
		boolean retVal = false;
		// The loop never stops at the first true, so every stream's detector is polled on each
		// call, and a latching detector latches here even when another stream already asked.
		for (TrafficStream s : streams) {
			if (s.needsService()) retVal = true;
		}
		// Observers are notified on every call, including when the result is false.
		setChanged();
		notifyObservers(this + " needsService: " + retVal + " at " +  TimeStamp.timestamp());
		return retVal;
	}
	
	public void reset() {
		for (TrafficStream s : streams) {
			s.reset();
		}
	}
	
	public String getName() {
		return this.name;
	}
	public String getDescription() {
		return this.description;
	}
	
	
	public Map<TrafficStream,State> streamStates() {
		return Collections.unmodifiableMap(streamStates);
	}

	public String toString() {
		String s = "[Phase: " + name 
	    	+ " (" + description + ") " + "";    	
    	s += "]";
    	return s;
	}



	
	
}
