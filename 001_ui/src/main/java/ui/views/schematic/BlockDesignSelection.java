package ui.views.schematic;

public class BlockDesignSelection {
}
