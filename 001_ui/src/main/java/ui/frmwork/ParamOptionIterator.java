package ui.frmwork;

public class ParamOptionIterator {
}
