package ui.frmwork;

public class ParamDescriptor {
}
