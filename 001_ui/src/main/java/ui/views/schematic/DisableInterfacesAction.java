package ui.views.schematic;

public class DisableInterfacesAction {
}
