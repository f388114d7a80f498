package ui.views.schematic;

public class MarkDebugAction {
}
