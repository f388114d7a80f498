package ui.frmwork;

public class DiscreteValueList {
}
