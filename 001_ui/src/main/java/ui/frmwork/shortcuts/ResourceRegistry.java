package ui.frmwork.shortcuts;

public class ResourceRegistry {
}
