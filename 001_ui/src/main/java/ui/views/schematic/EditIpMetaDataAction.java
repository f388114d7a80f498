package ui.views.schematic;

public class EditIpMetaDataAction {
}
