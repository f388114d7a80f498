package ui.views.schematic;

public class EnableInterfacesAction {
}
