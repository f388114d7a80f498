package ui.views.schematic;

public class EditorMenu {
}
