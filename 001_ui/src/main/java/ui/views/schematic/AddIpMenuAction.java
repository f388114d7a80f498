package ui.views.schematic;

public class AddIpMenuAction {
}
