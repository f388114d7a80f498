package ui.views.schematic;

public class UngroupHierarchy {
}
