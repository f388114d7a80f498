package ui.views.schematic;

public class IncreaseComment {
}
