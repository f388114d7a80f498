package ui.views.schematic;

public class ItemTableModel {
}
