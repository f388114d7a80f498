package ui.views.schematic;

public class OpenPartitionAction {
}
