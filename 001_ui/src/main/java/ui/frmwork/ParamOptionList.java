package ui.frmwork;

public class ParamOptionList {
}
