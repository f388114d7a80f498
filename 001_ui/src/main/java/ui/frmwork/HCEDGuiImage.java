package ui.frmwork;

public class HCEDGuiImage {
}
