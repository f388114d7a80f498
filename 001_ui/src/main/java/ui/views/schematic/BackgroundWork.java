package ui.views.schematic;

public class BackgroundWork {
}
