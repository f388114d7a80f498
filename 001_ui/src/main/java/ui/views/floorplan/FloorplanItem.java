package ui.views.floorplan;

import ui.data.prefs.DataObject;

/**
 * An object of the design that the floorplan draws over the device, beside the device's own
 * sites and tiles (a placed block, a path, a marker); the timing filter of the floorplan lets
 * these through.
 */
public interface FloorplanItem extends DataObject {
}
