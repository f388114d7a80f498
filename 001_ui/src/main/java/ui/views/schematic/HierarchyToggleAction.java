package ui.views.schematic;

public class HierarchyToggleAction {
}
