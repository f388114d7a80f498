package ui.views.schematic;

public class EventHelper {
}
