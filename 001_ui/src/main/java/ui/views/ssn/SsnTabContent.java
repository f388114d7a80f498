package ui.views.ssn;

import ui.data.prefs.DataObject;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.data.ssn.Captioned;

/**
 * A tab of the noise (SSN) results view: the analysis it shows, and how it follows the design
 * (signals added or deleted) and the tab's expand and collapse commands.
 */
public interface SsnTabContent {

  /** The analysis that the tab shows. */
  Captioned getSsn();

  /**
   * Called when the signal is deleted from the design.
   */
  void removeSignal(PortSignal signal);

  void removeSignalBus(BusSignal bus);

  void expandAll();

  void collapseAll();

  /** An object was added to the analysis (in another tab, say). */
  void addEntry(DataObject object);

  /**
   * The counterpart of addEntry: the object was taken out of the analysis.
   */
  void removeEntry(DataObject object);
}
