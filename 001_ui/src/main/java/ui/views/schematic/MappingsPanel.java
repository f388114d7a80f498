package ui.views.schematic;

public class MappingsPanel {
}
