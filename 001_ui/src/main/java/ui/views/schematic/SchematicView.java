package ui.views.schematic;

public class SchematicView {
}
