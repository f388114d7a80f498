package ui.views.schematic;

public class InsertSelectedIpAction {
}
