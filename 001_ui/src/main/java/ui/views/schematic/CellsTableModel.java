package ui.views.schematic;

public class CellsTableModel {
}
