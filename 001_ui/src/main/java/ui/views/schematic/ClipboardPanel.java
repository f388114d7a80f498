package ui.views.schematic;

public class ClipboardPanel {
}
