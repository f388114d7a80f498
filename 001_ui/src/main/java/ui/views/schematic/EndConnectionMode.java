package ui.views.schematic;

public class EndConnectionMode {
}
