package ui.views.floorplan;

/**
 * An object of a timing path where the floorplan of a device shows it (the placed cells and
 * sites that the path runs through); its properties are read like those of the design's other
 * objects.
 */
public interface FloorplanObject extends FloorplanItem {
}
