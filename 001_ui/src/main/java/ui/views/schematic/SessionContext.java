package ui.views.schematic;

public class SessionContext {
}
