package ui.frmwork;

public class ParamItem {
}
