/*
 * Groups the phase plans and signal faces of one junction and drives whichever plan is current.
 * The first plan added becomes current, and cycle() hands control to it. start() runs that same
 * cycle on a new thread through run(), and finish() asks the current plan to stop. Signal faces
 * are only collected here and handed out as a read-only list.
 */
package traffic.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import traffic.phaseplan.PhasePlan;
import traffic.signal.SignalFace;
import traffic.util.TrafficDirection;

public class Intersection implements Runnable {

  private String name = "Unnamed Intersection";
  
  private String description = "no description";
  
  private List<PhasePlan> phasePlans = new ArrayList<PhasePlan>();
  private PhasePlan currPlan;
  
  private Thread myThread;
  private List<SignalFace> signalFaces = new ArrayList<SignalFace>();

  private boolean keepGoing = false;
  
  
  public Intersection(String name, String desc) {
    this.name = name;
    this.description = desc;
  }


  public void addPlan(PhasePlan plan) {
    phasePlans.add(plan);
    
    // Only the first plan added becomes current; later plans just join the list that useNextPlan
    // rotates through.
    if (currPlan == null) {
      currPlan = plan;
    }
  }
  
  public void cycle() {
    if (null != currPlan) {
      currPlan.cycle();
    }
  }
  
  public void cycle(int nCycles) {
    // A missing plan, or a count of zero or less, makes this a no-op.
    if (null != currPlan && nCycles > 0) {
      currPlan.cycle(nCycles);
    }
  }
  
  
  private void useNextPlan() throws Exception {
    
    // The index wraps around: with three plans and the current one at index 2, (2+1)%3 = 0 picks
    // the first plan again. A null current plan gives -1 here and throws.
    int i = phasePlans.indexOf(currPlan);
    if (i<0) {
      throw new Exception("Current plan not in intersection's plan list");
    }
    currPlan = phasePlans.get((i+1)%phasePlans.size());
  }

  
  public SignalFace addSignalFace(TrafficDirection location, TrafficDirection orientation, int kind) {
    SignalFace newFace = new SignalFace(location, orientation, kind);
    this.signalFaces.add(newFace);
    return newFace;
  }
  
  public SignalFace addSignalFace(SignalFace thisOne) {
    signalFaces.add(thisOne);
    return thisOne;
  }


  public List<SignalFace> getSignalFaces() {
    // This is a read-only view, so faces added later still show through it.
    return Collections.unmodifiableList(signalFaces);
  }
  
  
  public int nFaces() {
    return signalFaces.size();
  }
  
  public String toString() {
    String s = "[Intersection: " + name 
          + " (" + description + ") " + "";   
    s += "]";
    return s;
  }


  public PhasePlan getPlan() {
    return currPlan;
  }


  public String getName() {
    return name;
  }


  public String getDescription() {
    return description;
  }
  
  public void start() {
    // Each call makes a new thread, and run() executes a single cycle() call, which blocks for as
    // long as the plan's cycle runs.
    myThread = new Thread(this);
    myThread.start();
  }

  public void finish() {
    keepGoing = false;
    if (null != currPlan) {
      // Stopping depends on the plan's finish(), which clears the flag its cycle loop checks.
      currPlan.finish();
    }
  }
  
@Override
public void run() {
  cycle();
  
}

}
