// Stand-in for XPopup (not served by Maven Central): list popup row callback.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
