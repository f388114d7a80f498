package ui.views.schematic;

public class PinCheckTree {
}
