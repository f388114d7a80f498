package ui.views.schematic;

public class AssocComment {
}
