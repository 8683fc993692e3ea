/*
 * Holds the toolbar and WebView of a web page layout for its subclasses; the constructor hands the
 * component, view and count to ViewDataBinding and keeps only those two of its five view
 * arguments.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebBaseBinding extends ViewDataBinding {

    public final View toolbar;

    public final WebView webView;

    public WebBaseBinding(Object bindingComponent, View view, int i, AppCompatImageView appCompatImageView, View toolbar, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, WebView webView) {
        super(bindingComponent, view, i);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
