package ui.views.schematic;

public class CreateVsiContextDialog {
}
