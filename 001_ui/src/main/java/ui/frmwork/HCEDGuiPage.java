package ui.frmwork;

public class HCEDGuiPage {
}
