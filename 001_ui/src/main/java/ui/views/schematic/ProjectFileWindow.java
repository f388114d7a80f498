package ui.views.schematic;

public class ProjectFileWindow {
}
