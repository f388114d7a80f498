package ui.frmwork;

public class DiscreteValue {
}
