package ui.views.schematic;

public class HideInterfacesListener {
}
