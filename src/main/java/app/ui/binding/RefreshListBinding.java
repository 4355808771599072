/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and a SmartRefreshLayout, looked
 * up by ids yw and a1n in that order. bind returns a binding only when both are found and
 * otherwise throws, naming the missing id. The inflate overloads inflate layout xj and pass its
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final SmartRefreshLayout smartRefreshLayout;

    private RefreshListBinding(ConstraintLayout rootView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public static RefreshListBinding bind(View view) {
        int id = R.id.yw;
        // If yw is missing, a1n is never searched and the message names yw. If yw is found but a1n
        // is not, id has already moved to a1n, so the message names a1n.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.yw);
        if (recyclerView != null) {
            id = R.id.a1n;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.a1n);
            if (smartRefreshLayout != null) {
                return new RefreshListBinding((ConstraintLayout) view, recyclerView, smartRefreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RefreshListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RefreshListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.xj, viewGroup, false);
        // Attaching here, rather than through the inflater, requires viewGroup to be non-null
        // whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
