/*
 * Renders each repository entry as "path (scope)", with the path as tooltip and the shared label
 * style, on top of the base styled rendering. Invalid entries are coloured by scope. Output
 * repositories turn gray and keep the path tooltip, while every other scope turns red and shows
 * the entry's error message instead.
 */
package ui.settings.pages;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Color;

import javax.swing.JList;

import ui.data.coregen.IpRepositoryEntry;
import ui.data.coregen.RepositoryScope;
import ui.utils.swing.SwingUtils;

class RepositoryCellRenderer extends StyledListCellRenderer {

        final RepositorySettingsPage ipPanel;
        final RepositoryListPanel listPanel;

        RepositoryCellRenderer(RepositoryListPanel repositroyListPanel, RepositorySettingsPage ipPanel) {
            super();
            listPanel = repositroyListPanel;
            this.ipPanel = ipPanel;
        }

        @Override
        protected void customizeStyledLabel(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.customizeStyledLabel(list, value, index, isSelected, cellHasFocus);

            // Other values, such as the plain path strings the add flow inserts, keep only the
            // base rendering.
            if (value instanceof IpRepositoryEntry) {
                String pathName = ((IpRepositoryEntry) value).getPath();
                // The entry's scope is mapped to a RepositoryScope, whose display name becomes the
                // text in parentheses.
                RepositoryScope scope = RepositoryScope.forScope(((IpRepositoryEntry) value).getScope());

                setToolTipText(pathName);

                if (((IpRepositoryEntry) value).isValid() == false) {
                    if (scope == RepositoryScope.OUTPUTREPO) // invalid output repositories
                                                             // are only grayed out
                    {
                        setForeground(Color.GRAY);
                    } else {
                        setForeground(Color.RED);
                        setToolTipText(((IpRepositoryEntry) value).getErrorMessage());
                    }
                }
                String pathType = scope.getDisplayName();
                setText(String.format("%s (%s)", pathName, pathType));

                SwingUtils.styleLabel(this);
            }

        }
    }
