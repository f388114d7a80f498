package ui.views.schematic;

public class AssignAddressTask {
}
