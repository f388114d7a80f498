package ui.frmwork;

public class HCEDGuiText {
}
