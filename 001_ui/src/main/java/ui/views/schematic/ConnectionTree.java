package ui.views.schematic;

public class ConnectionTree {
}
