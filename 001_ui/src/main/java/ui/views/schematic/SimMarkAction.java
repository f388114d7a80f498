package ui.views.schematic;

public class SimMarkAction {
}
