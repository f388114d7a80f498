package ui.views.schematic;

public class FilterToggleAction {
}
