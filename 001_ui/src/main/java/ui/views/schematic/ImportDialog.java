package ui.views.schematic;

public class ImportDialog {
}
