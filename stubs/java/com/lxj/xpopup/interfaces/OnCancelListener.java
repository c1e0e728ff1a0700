// Stand-in for XPopup (not served by Maven Central): cancel button callback.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
