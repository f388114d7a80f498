package ui.views.schematic;

public class DecreaseComment {
}
