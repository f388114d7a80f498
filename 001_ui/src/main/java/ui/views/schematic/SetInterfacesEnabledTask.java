package ui.views.schematic;

public class SetInterfacesEnabledTask {
}
