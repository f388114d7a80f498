package ui.views.schematic;

public class AssignAddressAction {
}
