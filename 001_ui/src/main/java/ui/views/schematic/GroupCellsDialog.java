package ui.views.schematic;

public class GroupCellsDialog {
}
