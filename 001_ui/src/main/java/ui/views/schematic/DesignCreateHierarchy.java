package ui.views.schematic;

public class DesignCreateHierarchy {
}
