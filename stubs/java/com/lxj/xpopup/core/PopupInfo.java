// Stand-in for XPopup (not served by Maven Central): options a Builder gives a popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean enableDrag = true;
    public boolean isViewMode;
    public int borderRadius = 15;
}
