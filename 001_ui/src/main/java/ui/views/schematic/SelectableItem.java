package ui.views.schematic;

public class SelectableItem {
}
