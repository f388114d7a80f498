package ui.frmwork;

public class ParamOption {
}
