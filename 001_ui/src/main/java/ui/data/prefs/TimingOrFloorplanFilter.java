package ui.data.prefs;

import ui.data.timing.TimingPath;
import ui.views.ObjectFilter;
import ui.views.floorplan.FloorplanDiagramView;

/** A filter that accepts timing paths and floorplan objects only */
class TimingOrFloorplanFilter implements ObjectFilter {
  TimingOrFloorplanFilter() {
  }

  @Override
  public boolean accept(DataObject value) {
    // Tested by class rather than by type code, so subclasses pass too.
    return  value instanceof TimingPath ||
            value instanceof FloorplanDiagramView;
  }
}
