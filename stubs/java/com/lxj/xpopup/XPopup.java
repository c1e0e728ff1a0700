// Stand-in for XPopup (not served by Maven Central): builder that shows popups as dialogs.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    private static int primaryColor = 0xFF121212;

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean b) {
            info.dismissOnTouchOutside = b;
            return this;
        }

        public Builder borderRadius(int radius) {
            info.borderRadius = radius;
            return this;
        }

        public Builder enableDrag(boolean b) {
            info.enableDrag = b;
            return this;
        }

        /**
         * This stub stores the flag but never reads it, so every popup is still hosted in its own
         * Dialog. In XPopup the flag makes the popup attach as a view instead of as a dialog.
         */
        public Builder isViewMode(boolean b) {
            info.isViewMode = b;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView p = new ConfirmPopupView(context, title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel);
            asCustom(p);
            return p;
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener listener) {
            CenterListPopupView p = new CenterListPopupView(context, title, data, listener);
            asCustom(p);
            return p;
        }
    }
}
