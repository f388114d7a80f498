package ui.views.schematic;

public class ConnectDialog {
}
