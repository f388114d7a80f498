package ui.frmwork;

public class HCEDGuiCommon {
}
