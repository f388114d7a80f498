package ui.views.schematic;

public class ObjectLinkField {
}
