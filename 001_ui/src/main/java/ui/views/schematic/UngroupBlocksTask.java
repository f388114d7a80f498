package ui.views.schematic;

public class UngroupBlocksTask {
}
