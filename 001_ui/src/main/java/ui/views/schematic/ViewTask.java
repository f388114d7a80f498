package ui.views.schematic;

public class ViewTask {
}
