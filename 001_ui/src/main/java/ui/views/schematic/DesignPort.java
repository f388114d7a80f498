package ui.views.schematic;

public class DesignPort {
}
