package ui.views.schematic;

public class NameFieldDialog {
}
