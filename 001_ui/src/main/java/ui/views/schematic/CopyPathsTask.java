package ui.views.schematic;

public class CopyPathsTask {
}
