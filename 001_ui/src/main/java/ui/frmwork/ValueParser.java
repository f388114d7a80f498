package ui.frmwork;

public class ValueParser {
}
