package ui.views.schematic;

public class DisassocComment {
}
