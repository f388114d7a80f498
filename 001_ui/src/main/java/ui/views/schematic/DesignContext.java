package ui.views.schematic;

public class DesignContext {
}
