package ui.frmwork;

public class BackgroundTask {
}
