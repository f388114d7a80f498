package ui.views.schematic;

public class BlockTableModel {
}
