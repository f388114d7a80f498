package ui.frmwork;

public class TemplateRepository {
}
