package ui.frmwork;

public class ProjectTemplate {
}
