package ui.views.schematic;

public class DesignTreeCellRenderer {
}
