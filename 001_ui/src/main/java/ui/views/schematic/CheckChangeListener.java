package ui.views.schematic;

public class CheckChangeListener {
}
