package ui.views.schematic;

public class ClearDebugAction {
}
