package ui.frmwork;

public class HCEDGuiGroup {
}
