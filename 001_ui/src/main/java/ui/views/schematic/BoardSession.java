package ui.views.schematic;

public class BoardSession {
}
