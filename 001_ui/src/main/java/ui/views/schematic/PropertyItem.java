package ui.views.schematic;

public class PropertyItem {
}
