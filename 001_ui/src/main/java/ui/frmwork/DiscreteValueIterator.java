package ui.frmwork;

public class DiscreteValueIterator {
}
