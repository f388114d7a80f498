package ui.views.schematic;

public class CreateComment {
}
