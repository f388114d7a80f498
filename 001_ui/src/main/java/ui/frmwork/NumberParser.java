package ui.frmwork;

public class NumberParser {
}
