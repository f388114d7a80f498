/*
 * Contract for pages that report library-core status, project path, IP component settings and the
 * sources view; HEADER_COLOR is a shared constant.
 */
package ui.ipPackager.wizard;

import java.awt.Color;

import ui.data.coregen.IpComponent;
import ui.views.busdef.PackagerView;

public interface IpPageContext {
  Color HEADER_COLOR = new Color(181, 193, 224);
  public boolean isLibraryCore();
  public String getProjectPath();
  public IpComponent getCoreGenSettings();
  public PackagerView getSourcesView();
}
