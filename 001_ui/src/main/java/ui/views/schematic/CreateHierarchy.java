package ui.views.schematic;

public class CreateHierarchy {
}
