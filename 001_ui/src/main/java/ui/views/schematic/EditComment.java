package ui.views.schematic;

public class EditComment {
}
