package ui.views.schematic;

public class CheckTreeSelectionModel {
}
