package ui.views.schematic;

public class ParamTableModelImpl {
}
