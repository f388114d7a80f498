package ui.frmwork;

public class CommandFailedException extends Exception {
}
