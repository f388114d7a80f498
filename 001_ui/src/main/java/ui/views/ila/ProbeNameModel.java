package ui.views.ila;

import ui.data.chipscope.ChipscopeProbe;

/**
 * What shows the names of debug probes: told when the way a probe's name shows (its display type)
 * changed, it shows the name again.
 */
public interface ProbeNameModel {

  /** Shows the name of the probe again. */
  void updateProbe(ChipscopeProbe probe);
}
