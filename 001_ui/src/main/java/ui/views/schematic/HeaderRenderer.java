package ui.views.schematic;

public class HeaderRenderer {
}
