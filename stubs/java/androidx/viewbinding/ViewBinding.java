/*
 * Stand-in for androidx.viewbinding.ViewBinding (the androidx viewbinding library), which can't be
 * had here.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of a layout's views; getRoot is the layout's root view.
 */
public interface ViewBinding {

    @NonNull
    View getRoot();
}
