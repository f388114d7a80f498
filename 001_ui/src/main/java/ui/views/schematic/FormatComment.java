package ui.views.schematic;

public class FormatComment {
}
