package ui.views.schematic;

public class HierarchySelectionModel {
}
