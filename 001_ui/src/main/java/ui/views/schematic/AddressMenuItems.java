package ui.views.schematic;

public class AddressMenuItems {
}
