package ui.views.schematic;

public class PinTreePanel {
}
