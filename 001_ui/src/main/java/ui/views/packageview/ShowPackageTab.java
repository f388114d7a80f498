/*
 * Finds the package renderer inside the visible package view and marks it active;
 * findDisplayedComponent throws if that view is not displayed.
 */
package ui.views.packageview;

import ui.views.ViewType;

/**
 * Activates the displayed package view.
 */
class ShowPackageTab implements Runnable {

    @Override
    public void run() {
        final PackageRenderer packageView = (PackageRenderer)
            ViewTestDriver.findDisplayedComponent(ViewType.PACKAGE, PackageRenderer.class);
        packageView.setActive(true);
    }

//------------------------------------------------------------------
}
