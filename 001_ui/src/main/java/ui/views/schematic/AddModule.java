package ui.views.schematic;

public class AddModule {
}
