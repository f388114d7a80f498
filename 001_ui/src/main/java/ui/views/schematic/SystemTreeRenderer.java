package ui.views.schematic;

public class SystemTreeRenderer {
}
