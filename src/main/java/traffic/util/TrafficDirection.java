package traffic.util;

/**
 * The compass directions a signal face is located on and oriented to.
 */
public enum TrafficDirection {
	NORTH, SOUTH, EAST, WEST
}
