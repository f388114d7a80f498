package ui.views.schematic;

public class HdlAttributeDialog {
}
