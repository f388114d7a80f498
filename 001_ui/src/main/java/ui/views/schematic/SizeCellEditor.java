package ui.views.schematic;

public class SizeCellEditor {
}
