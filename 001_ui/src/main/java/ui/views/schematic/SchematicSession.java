package ui.views.schematic;

public class SchematicSession {
}
