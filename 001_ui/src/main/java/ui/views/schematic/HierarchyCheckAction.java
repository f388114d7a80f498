package ui.views.schematic;

public class HierarchyCheckAction {
}
