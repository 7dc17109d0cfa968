/*
 * Binds a Task to a popup layout with a title, a description, an icon and a camera view. setTask
 * registers this binding as a listener on the task, so changes to the task's fields arrive through
 * onFieldChange and onChangeTask. Those methods set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the bits and updates only the views whose bits are set:
 * the title, the description, and an icon chosen by whether the task type equals 2. The static
 * inflate and bind methods create the binding, and bind accepts only a root view that carries this
 * layout's binding tag.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Task;
import com.zennovel.tech020.R;
import com.google.android.cameraview.CameraView;

public class ActivityTaskImagePopupBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions. Each id maps to its slot in the bindings
     * array, after slots 0 to 3, which hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CameraView camera;
    public final CardView cardView;
    public final LinearLayout layout;
    private Task mTask;
    /**
     * Starts with every bit set, so nothing counts as clean before the constructor's
     * invalidateAll. Bits: 1 task reference, 2 task type, 4 task title, 8 task content, 16 full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final ImageView roundImageView;
    public final TextView textViewDescription;
    public final TextView textViewTitle;

    static {
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.camera, 6);
    }

    public ActivityTaskImagePopupBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, local field id 0, which setTask fills with the task.
        super(bindingComponent, root, 1);
        // There are seven slots: 0 to 3 are the root and the three bound views, found by their
        // binding tags, and 4 to 6 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.camera = (CameraView) bindings[6];
        this.cardView = (CardView) bindings[4];
        this.layout = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each bound view has its binding tag cleared once it is mapped; the id-only views in
        // slots 4 to 6 are left as they are.
        this.rootLayout.setTag(null);
        this.roundImageView = (ImageView) bindings[1];
        this.roundImageView.setTag(null);
        this.textViewDescription = (TextView) bindings[3];
        this.textViewDescription.setTag(null);
        this.textViewTitle = (TextView) bindings[2];
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, which every mask in executeBindings includes, so the
        // first pass fills all views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not OR'd, because bit 16 alone reaches every view.
            this.mDirtyFlags = 16;
        }
        // requestRebind schedules executeBindings rather than running it now.
        requestRebind();
    }

    /**
     * Stays true from any dirty-bit change until the next executeBindings, which zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other variable id returns false, which tells the caller this layout has no such
            // variable.
            case BR.task:
                setTask((Task) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTask(Task Task) {
        // Moves the change listener from the previous task to this one before the task is stored,
        // so later field changes reach onFieldChange with local id 0.
        updateRegistration(0, Task);
        this.mTask = Task;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The binding is itself observable, so listeners on its task property learn of the change.
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    public Task getTask() {
        return this.mTask;
    }

    /**
     * Only slot 0 is ever registered, so any other local id returns false and no rebind follows.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTask((Task) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a changed task field to the dirty bit of the view that reads it. BR._all means the
     * whole object changed and marks the task bit. Unknown field ids return false and cause no
     * rebind.
     */
    private boolean onChangeTask(Task Task, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.content:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.title:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.type:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        Integer typeTask;
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags under the lock. A change made while views are being set
            // marks new bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable roundImageViewAndroidDrawableExpr = null;
        Task task = this.mTask;
        boolean typeTaskEqual2 = false;
        String titleTask = null;
        String contentTask = null;
        // 31 covers bits 1 through 16, so a set bit here means some value must be read from the
        // task.
        if ((dirtyFlags & 31) != 0) {
            // 21 = 1 | 4 | 16: the task was replaced, its title changed, or a full rebind is due.
            // For example, a title-only change (flags 4) reads the title but skips content and
            // type.
            if ((dirtyFlags & 21) != 0) {
                // A null task leaves the string null, which the TextView shows as empty text.
                if (task != null) {
                    titleTask = task.getTitle();
                }
            }
            // 25 = 1 | 8 | 16: the task was replaced, its content changed, or a full rebind is
            // due.
            if ((dirtyFlags & 25) != 0) {
                if (task != null) {
                    contentTask = task.getContent();
                }
            }
            // 19 = 1 | 2 | 16: the task was replaced, its type changed, or a full rebind is due.
            if ((dirtyFlags & 19) != 0) {
                if (task != null) {
                    typeTask = task.getType();
                } else {
                    typeTask = null;
                }
                // A null type, or a null task, counts as not equal to 2 and gets the edit icon.
                if (typeTask != null) {
                    // equals(2) boxes 2 to an Integer and compares by value, so the result does
                    // not depend on which Integer instance getType returns.
                    typeTaskEqual2 = typeTask.equals(2);
                }
                if ((dirtyFlags & 19) != 0) {
                    if (typeTaskEqual2) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (typeTaskEqual2) {
                    roundImageViewAndroidDrawableExpr = DynamicUtil.getDrawableFromResource(this.roundImageView, R.drawable.ic_camera_alt_red_24dp);
                } else {
                    roundImageViewAndroidDrawableExpr = DynamicUtil.getDrawableFromResource(this.roundImageView, R.drawable.ic_edit_red_24dp);
                }
            }
        }
        // Uses the same mask as the type read, so the drawable is applied only in a pass that
        // computed it.
        if ((dirtyFlags & 19) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.roundImageView, roundImageViewAndroidDrawableExpr);
        }
        // Each setter runs under the same mask as its read, so a view whose bit is clear keeps its
        // text instead of being set to null.
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.textViewDescription, contentTask);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.textViewTitle, titleTask);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; attachToRoot decides whether
     * the view is added to root.
     */
    public static ActivityTaskImagePopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTaskImagePopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTaskImagePopupBinding) DataBindingUtil.inflate(inflater, R.layout.activity_task_image_popup, root, attachToRoot, bindingComponent);
    }

    public static ActivityTaskImagePopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTaskImagePopupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root's
        // tag.
        return bind(inflater.inflate(R.layout.activity_task_image_popup, null, false), bindingComponent);
    }

    public static ActivityTaskImagePopupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTaskImagePopupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag sits on the layout's root view. Any other view, including one with a
        // null tag, causes a RuntimeException.
        if ("layout/activity_task_image_popup_0".equals(view.getTag())) {
            return new ActivityTaskImagePopupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
