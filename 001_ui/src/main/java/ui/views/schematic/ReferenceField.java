package ui.views.schematic;

public class ReferenceField {
}
