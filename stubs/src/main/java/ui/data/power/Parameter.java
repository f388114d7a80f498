package ui.data.power;

import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: a parameter of the power analysis (a setting of the
 * design's activity or of its environment), known to the analysis by its id.
 */
public interface Parameter {

  /** The id of the parameter in the analysis. */
  int getID();

  /** The name of the parameter. */
  String getName();

  /** The text resource that describes the parameter, or null when it has none. */
  Resource getResource();
}
