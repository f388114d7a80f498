package ui.frmwork;

public class GuiElement {
}
