package ui.frmwork;

public class HCEDGuiParam {
}
