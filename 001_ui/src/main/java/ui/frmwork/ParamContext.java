package ui.frmwork;

public class ParamContext {
}
