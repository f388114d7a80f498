package ui.views.schematic;

public class SearchAction {
}
