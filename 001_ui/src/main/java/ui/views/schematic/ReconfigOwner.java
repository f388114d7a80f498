package ui.views.schematic;

public class ReconfigOwner {
}
