package ui.views.schematic;

public class AddIpByNameAction {
}
