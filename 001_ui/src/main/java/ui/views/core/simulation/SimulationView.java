package ui.views.core.simulation;

import ui.views.simulation.Document2;

/**
 * The view of a simulation in a window's simulation stage: the document of the simulation (its
 * waveforms, scopes and objects), and whether the simulation is the one that runs at a time of the
 * simulator.
 */
public interface SimulationView {

  /** The document of the simulation. */
  Document2 getDocument();

  /** Whether the simulation is the one that is active at the simulator's cycle. */
  boolean isActiveAt(long activeCycle);
}
