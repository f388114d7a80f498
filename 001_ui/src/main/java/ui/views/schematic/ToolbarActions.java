package ui.views.schematic;

public class ToolbarActions {
}
