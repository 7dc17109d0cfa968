/*
 * Wraps an inflated map layout so callers reach its image view through a field. bind accepts only
 * a root carrying the fragment_map layout tag, and the inflate overloads reach it either through
 * DataBindingUtil or by inflating detached and passing the root to bind. The constructor pulls the
 * root and the image view into a two-slot array and queues a single pass that only clears the
 * dirty bits, since nothing is bound.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennovel.tech020.R;

/**
 * Binds fragment_map. There are no variables or expressions; it only exposes the image view that
 * FragmentMap loads the map into.
 */
public class FragmentMapBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to bindings slot; the image view is found by id because it carries no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageView;
    private final FrameLayout mboundView0;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 1, which still
     * counts as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the tagged root and slot 1 the image view, found by its id.
        sViewsWithIds.put(R.id.image_view, 1);
    }

    public FragmentMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 2 is the slot count: root in slot 0, image view in slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the root to this binding; the image
        // view's tag is left as it was.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 only marks a pending pass; executeBindings writes nothing.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables exist, so any id is rejected.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change is ever reported.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The only work is resetting the dirty bits under the lock, which ends the pending state.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only lends layout params to the inflated view.
     */
    public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMapBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_map, root, attachToRoot, bindingComponent);
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent; bind then rejects the view if its tag is not the fragment_map
     * one.
     */
    public static FragmentMapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_map, null, false), bindingComponent);
    }

    public static FragmentMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged as fragment_map, including a null tag, throws.
        if ("layout/fragment_map_0".equals(view.getTag())) {
            return new FragmentMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
