package ui.views.schematic;

public class BoardTreeSelectionModel {
}
