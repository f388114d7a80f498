package ui.views.schematic;

public class InterfaceSortableTable {
}
