package ui.views.schematic;

public class CopySegmentsTask {
}
