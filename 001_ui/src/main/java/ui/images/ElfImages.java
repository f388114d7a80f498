package ui.images;

import javax.swing.Icon;

import ui.icons.IconSet;

/**
 * The images of the system (ELF) views; each is the icon of the same name in IconSet.
 */
public enum ElfImages {

    RSB_SYSTEM(IconSet.RSB_SYSTEM);

    private final IconSet icon;

    ElfImages(IconSet icon) {
        this.icon = icon;
    }

    /**
     * The icon is looked up through IconSet on every call and not kept here.
     */
    public Icon getIcon() {
        return icon.getIcon();
    }
}
