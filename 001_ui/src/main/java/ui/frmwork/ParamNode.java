package ui.frmwork;

public class ParamNode {
}
