// Stand-in for XPopup (not served by Maven Central): a popup is a view hosted in its own Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private Dialog dialog;
    private View implView;

    public BasePopupView(@NonNull Context context) {
        super(context);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, e) -> {
                if (e == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                    if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    }
                }
            });
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected View onCreateImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    int gravity() {
        return android.view.Gravity.CENTER;
    }

    int windowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return implView;
    }

    public View getWindowDecorView() {
        return dialog == null ? this : dialog.getWindow().getDecorView();
    }

    public boolean isDismiss() {
        return dialog == null || !dialog.isShowing();
    }

    /**
     * The popup appears and later disappears at once, with no enter or exit animation, whereas
     * XPopup animates popups in and out.
     */
    public BasePopupView show() {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED || !isDismiss()) return this;
        if (dialog == null) {
            implView = onCreateImplView();
            LayoutParams lp = implView.getLayoutParams() instanceof LayoutParams ? (LayoutParams) implView.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (lp.gravity == -1) lp.gravity = gravity();
            addView(implView, lp);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setOnDismissListener(d -> {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                onDismiss();
            });
            onCreate();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setLayout(windowWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(gravity());
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        implView.setTranslationY(0);
        dialog.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        return this;
    }

    public void dismiss() {
        if (!isDismiss()) dialog.dismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? max : Math.min(max, size), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
