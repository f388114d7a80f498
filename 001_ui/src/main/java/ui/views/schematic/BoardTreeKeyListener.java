package ui.views.schematic;

public class BoardTreeKeyListener {
}
