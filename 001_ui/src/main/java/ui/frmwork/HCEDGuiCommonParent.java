package ui.frmwork;

public class HCEDGuiCommonParent {
}
