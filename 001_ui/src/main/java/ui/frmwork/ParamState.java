package ui.frmwork;

public class ParamState {
}
