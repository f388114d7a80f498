package ui.views.hardware;

import ui.data.chipscope.ChipScopeProbe;

/**
 * A view that shows debug probes and shows the change when one of them changes (its custom name,
 * say).
 */
public interface ProbeView {

  /** Shows the probe again after a change. */
  void updateProbe(ChipScopeProbe probe);
}
