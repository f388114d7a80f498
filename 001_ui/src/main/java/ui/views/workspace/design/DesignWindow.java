package ui.views.workspace.design;

public class DesignWindow {
}
