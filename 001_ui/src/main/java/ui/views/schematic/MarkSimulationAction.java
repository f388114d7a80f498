package ui.views.schematic;

public class MarkSimulationAction {
}
