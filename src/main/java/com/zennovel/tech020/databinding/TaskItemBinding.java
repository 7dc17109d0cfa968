/*
 * Binds a Task to a card with an icon, a title and a description: title and content fill the two
 * texts, and the type chooses the icon. setTask registers the Task in observable slot 0, so later
 * property changes come back through onFieldChange. Every path only sets bits in mDirtyFlags and
 * requests a rebind, and executeBindings takes and clears the bits and writes only the views whose
 * masks match. Static inflate and bind methods create instances for task_item.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Task;
import com.zennovel.tech020.R;

public class TaskItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    public final CardView cardView;
    public final ImageView roundImageView;
    public final TextView textViewDescription;
    public final TextView textViewTitle;
    private Task mTask;
    /**
     * Bits: 0x1 is a new Task or a whole change, 0x2 type, 0x4 title, 0x8 content and 0x10 a full
     * rebind. The field starts at -1, and the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1;

    public TaskItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four views: index 0 is the root card, 1 the icon, 2 the title and 3 the description.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.roundImageView = (ImageView) bindings[1];
        this.roundImageView.setTag(null);
        this.textViewDescription = (TextView) bindings[3];
        this.textViewDescription.setTag(null);
        this.textViewTitle = (TextView) bindings[2];
        this.textViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in all three view masks, 0x13, 0x15 and 0x19, so it alone refreshes every
            // view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.task is accepted; any other id returns false, and a non-Task value fails the
        // cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.task:
                setTask((Task) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTask(@Nullable Task Task) {
        // Moves the listener in slot 0 to the new Task, so its property changes trigger
        // onFieldChange.
        updateRegistration(0, Task);
        this.mTask = Task;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    @Nullable
    public Task getTask() {
        return mTask;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTask((Task) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTask(Task Task, int fieldId) {
        // For example, a content change sets 0x8, which only mask 0x19 contains, so just the
        // description is rewritten. Unlisted properties return false.
        switch (fieldId) {
            case BR._all: {
                // whole object changed
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.content: {
                // content
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.title: {
                // title
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.type: {
                // type
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so changes made during the view writes are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskTitle = null;
        java.lang.String taskContent = null;
        java.lang.Integer taskType = null;
        com.zennovel.tech020.POJO.Task task = mTask;
        android.graphics.drawable.Drawable roundImageViewAndroidDrawableExpr = null;
        boolean taskTypeEqual2 = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 = 0x10 | 0x4 | 0x1, meaning a full rebind, a title change or a new Task.
            if ((dirtyFlags & 0x15L) != 0) {
                if (task != null) {
                    // read task.title
                    taskTitle = task.getTitle();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (task != null) {
                    // read task.content
                    taskContent = task.getContent();
                }
            }
            // 0x13 = 0x10 | 0x2 | 0x1. A null task or a null type leaves taskTypeEqual2 false.
            if ((dirtyFlags & 0x13L) != 0) {
                if (task != null) {
                    // read task.type
                    taskType = task.getType();
                }
                // read task.type == (2)
                if (taskType != null) {
                    // equals(2) autoboxes 2 to Integer, so values are compared and not references;
                    // a type of 2 gives true, while 1 or 3 give false.
                    taskTypeEqual2 = taskType.equals(2);
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (taskTypeEqual2) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read task.type == (2) ? @drawable/ic_camera_alt_red_24dp : @drawable/ic_edit_red_24dp
                roundImageViewAndroidDrawableExpr = ((taskTypeEqual2) ? (DynamicUtil.getDrawableFromResource(roundImageView, R.drawable.ic_camera_alt_red_24dp)) : (DynamicUtil.getDrawableFromResource(roundImageView, R.drawable.ic_edit_red_24dp)));
            }
        }
        // Type 2 shows the camera drawable, and any other or missing type shows the edit drawable;
        // both are loaded from resources through the icon view. For example, type 2 gives
        // ic_camera_alt_red_24dp and a null type gives ic_edit_red_24dp.
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.roundImageView, roundImageViewAndroidDrawableExpr);
        }
        // Each write mask matches its read mask, so only values computed in this pass are written.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, taskContent);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, taskTitle);
        }
    }

    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates task_item through DataBindingUtil with the given parent settings.
        return DataBindingUtil.<TaskItemBinding>inflate(inflater, R.layout.task_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.task_item, null, false), bindingComponent);
    }

    @NonNull
    public static TaskItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws RuntimeException instead of being bound.
        if (!"layout/task_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TaskItemBinding(bindingComponent, view);
    }
}
