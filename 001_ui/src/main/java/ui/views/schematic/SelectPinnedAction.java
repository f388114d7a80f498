package ui.views.schematic;

public class SelectPinnedAction {
}
