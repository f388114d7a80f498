package ui.views.schematic;

public class InterfacesPanel {
}
