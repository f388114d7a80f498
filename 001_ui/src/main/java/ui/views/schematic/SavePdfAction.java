package ui.views.schematic;

public class SavePdfAction {
}
