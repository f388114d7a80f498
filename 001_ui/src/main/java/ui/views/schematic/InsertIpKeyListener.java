package ui.views.schematic;

public class InsertIpKeyListener {
}
