package ui.views.schematic;

public class PinGroup {
}
