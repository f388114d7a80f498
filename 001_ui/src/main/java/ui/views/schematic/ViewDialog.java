package ui.views.schematic;

public class ViewDialog {
}
