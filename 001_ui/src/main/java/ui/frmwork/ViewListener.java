package ui.frmwork;

public interface ViewListener {
}
