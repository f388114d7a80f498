package ui.views.schematic;

public class PinTreeCellRenderer {
}
