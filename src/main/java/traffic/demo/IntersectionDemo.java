/*
 * Builds a two-phase intersection in which each phase turns one stream green and the other red,
 * and opens a window whose transcript logs what the phases and streams report. The constructor
 * wires the plan, the signal faces, the observers and the buttons. main shows the window and then
 * calls run, which either cycles a fixed count on a thread of its own or calls start. Stop calls
 * finish on the intersection.
 */
package traffic.demo;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import traffic.core.Intersection;
import traffic.core.Phase;
import traffic.core.TrafficStream;
import traffic.misc.RandomDetector;
import traffic.phaseplan.FullyActuatedPhasePlan;
import traffic.signal.SignalFace;
import traffic.util.State;
import traffic.util.TrafficDirection;

/**
 * The program's window: runs a two-phase, fully actuated intersection and shows its transcript.
 * With a number as first argument it runs that many cycles; with none it runs until Stop.
 */
public class IntersectionDemo extends JFrame {

	/**
	 * Shared by the constructor, run and the Stop button's listener.
	 */
	Intersection intersection = new Intersection("Main Street", "two phases, fully actuated");
	TranscriptPane transcript = new TranscriptPane(20);
	JButton stop = new JButton("Stop"), clear = new JButton("Clear"), save = new JButton("Save");

	public IntersectionDemo() {
		super("Traffic signal controller");
		TrafficStream ns = new TrafficStream("NS", "north-south");
		TrafficStream ew = new TrafficStream("EW", "east-west");
		Phase nsGreen = new Phase("NS", "north-south green");
		// Only the green stream gets a detector, so whether this phase asks for service depends on
		// that one detector.
		nsGreen.addStream(ns, State.GREEN, new RandomDetector());
		nsGreen.addStream(ew, State.RED);
		Phase ewGreen = new Phase("EW", "east-west green");
		ewGreen.addStream(ew, State.GREEN, new RandomDetector());
		ewGreen.addStream(ns, State.RED);
		FullyActuatedPhasePlan plan = new FullyActuatedPhasePlan();
		plan.add(nsGreen);
		plan.add(ewGreen);
		intersection.addPlan(plan);
		// Each face stands on one side and faces the opposite side, all of kind 3.
		intersection.addSignalFace(TrafficDirection.NORTH, TrafficDirection.SOUTH, 3);
		intersection.addSignalFace(TrafficDirection.SOUTH, TrafficDirection.NORTH, 3);
		intersection.addSignalFace(TrafficDirection.EAST, TrafficDirection.WEST, 3);
		intersection.addSignalFace(TrafficDirection.WEST, TrafficDirection.EAST, 3);

		// Logged before any observer is attached, so these description lines come first in the
		// transcript.
		transcript.log(intersection.toString());
		for (SignalFace f : intersection.getSignalFaces()) {
			transcript.log(f.toString());
		}
		// State arguments come from streams and get the stream's own text as a prefix, as in
		// "[TrafficStream: NS (north-south) ] GREEN". Any other message is logged as its own text.
		Observer logger = (o, arg) -> transcript.log(arg instanceof State ? o + " " + arg : arg.toString());
		// A single logger serves both phases and both streams.
		for (Observable o : new Observable[] { nsGreen, ewGreen, ns, ew }) {
			o.addObserver(logger);
		}

		stop.addActionListener(e -> intersection.finish());
		clear.addActionListener(e -> transcript.clear());
		save.addActionListener(e -> transcript.saveToFile());
		JPanel buttons = new JPanel();
		buttons.add(stop);
		buttons.add(clear);
		buttons.add(save);
		add(transcript, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setSize(700, 450);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * Runs n cycles on a thread of its own when a number is given, else runs until Stop.
	 */
	void run(String[] args) {
		// A first argument that is not a number makes parseInt throw here, on the caller's thread,
		// before any thread starts.
		if (args.length > 0) {
			int n = Integer.parseInt(args[0]);
			// cycle(n) blocks until its cycles are done, so it runs on its own thread. The log
			// line then marks its return.
			new Thread(() -> {
				intersection.cycle(n);
				transcript.log("cycle(" + n + ") returned");
			}).start();
		} else {
			intersection.start();
		}
	}

	public static void main(String[] args) {
		IntersectionDemo demo = new IntersectionDemo();
		demo.setVisible(true);
		demo.run(args);
	}
}
