package ui.frmwork;

public class TemplateIterator {
}
