package ui.views.schematic;

public class PinTreeNode {
}
