package ui.views.fed.engine;

/**
 * How the engine of a device editor loads and draws the device: quickly (fewer details and fewer
 * hops when routing by hand), with the test sites of the device, with labels.
 */
public class EngineOptions {

  /** Loads and draws fewer details, for large devices. */
  public boolean fastMode = false;
  /** Shows the test sites of the device. */
  public boolean includeTestSites = false;
  /** Draws the names of sites and tiles when there is room. */
  public boolean labels = true;
  /** The most objects that the engine draws in detail in one render. */
  public long maxDetailObjects = 50000;
}
