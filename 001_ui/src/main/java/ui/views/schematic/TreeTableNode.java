package ui.views.schematic;

public class TreeTableNode {
}
