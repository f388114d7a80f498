package ui.frmwork;

public class GuiElementType {
}
