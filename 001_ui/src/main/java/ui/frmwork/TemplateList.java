package ui.frmwork;

public class TemplateList {
}
