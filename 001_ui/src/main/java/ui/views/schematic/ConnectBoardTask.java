package ui.views.schematic;

public class ConnectBoardTask {
}
