package ui.frmwork;

public class HCEDGuiData {
}
