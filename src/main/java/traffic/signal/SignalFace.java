package traffic.signal;

import traffic.util.TrafficDirection;

/**
 * One signal face: where it stands, which way it faces, and its kind.
 */
public class SignalFace {

	private TrafficDirection location;
	private TrafficDirection orientation;
	private int kind;

	public SignalFace(TrafficDirection location, TrafficDirection orientation, int kind) {
		this.location = location;
		this.orientation = orientation;
		this.kind = kind;
	}

	public String toString() {
		return "[SignalFace: " + location + " facing " + orientation + " (kind " + kind + ")]";
	}
}
