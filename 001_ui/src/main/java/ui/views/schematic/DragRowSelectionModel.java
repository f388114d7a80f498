package ui.views.schematic;

public class DragRowSelectionModel {
}
