package ui.views.schematic;

public class GalmevelCache {
}
