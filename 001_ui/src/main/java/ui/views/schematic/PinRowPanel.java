package ui.views.schematic;

public class PinRowPanel {
}
