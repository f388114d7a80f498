package ui.views.tabs;

public class ViewPaneHost {
}
