package ui.views.tabs;

public class ViewHeader {
}
