package ui.views.schematic;

public class InsertIpMouseListener {
}
