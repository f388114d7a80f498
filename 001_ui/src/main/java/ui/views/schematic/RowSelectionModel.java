package ui.views.schematic;

public class RowSelectionModel {
}
