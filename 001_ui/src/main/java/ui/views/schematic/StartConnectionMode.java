package ui.views.schematic;

public class StartConnectionMode {
}
