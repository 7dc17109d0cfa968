/*
 * Binds a Task and a message string to a popup layout with a title, a description, an icon and an
 * editable text field. The task is observed through local field slot 0, so changes to its fields
 * mark bits via onChangeTask, while the message is a plain value marked only by setMessage.
 * executeBindings takes and clears the bits and updates views under masks that combine the changed
 * value, the task-reference bit and the full-rebind bit. The edit field binds both ways: its text
 * is written from the message, and edits flow back through an inverse listener that calls
 * setMessage. Instances come from inflate or bind, and bind checks the root's tag.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Task;
import com.zennovel.tech020.R;

public class ActivityTaskTextPopupBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cardView;
    public final TextInputLayout inputLayoutPassword;
    public final EditText inputPassword;
    /**
     * Installed as the edit field's text watcher on a full rebind; on each edit it copies the
     * field's text into the message.
     */
    private InverseBindingListener inputPasswordListener = new InverseBindingListener() {
        public void onChange() {
            // getTextString returns the field's current text as a String.
            String inputPasswordmMessage = TextViewBindingAdapter.getTextString(ActivityTaskTextPopupBinding.this.inputPassword);
            String mMessage = ActivityTaskTextPopupBinding.this.mMessage;
            if (ActivityTaskTextPopupBinding.this != null) {
                // setMessage marks bit 2 and requests a rebind. The next pass writes the same text
                // back through the adapter's setText, which leaves unchanged text alone, so an
                // edit does not loop.
                ActivityTaskTextPopupBinding.this.setMessage(inputPasswordmMessage);
            }
        }
    };
    private final RelativeLayout mboundView0;
    private String mMessage;
    private Task mTask;
    /**
     * Starts fully dirty. Bits: 1 task reference, 2 message, 4 task type, 8 task title, 16 task
     * content, 32 full rebind. The same field ids map to other bits than in the image popup.
     */
    private long mDirtyFlags = -1L;
    public final ImageView roundImageView;
    public final TextView textViewDescription;
    public final TextView textViewTitle;

    static {
        sViewsWithIds.put(R.id.cardView, 5);
        // The id-only views take slots 5 and 6, after the root and the four bound views in slots 0
        // to 4.
        sViewsWithIds.put(R.id.input_layout_password, 6);
    }

    public ActivityTaskTextPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The seven slots are: 0 root, 1 icon, 2 title, 3 description, 4 edit field, and 5 and 6
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[5];
        this.inputLayoutPassword = (TextInputLayout) bindings[6];
        this.inputPassword = (EditText) bindings[4];
        this.inputPassword.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roundImageView = (ImageView) bindings[1];
        this.roundImageView.setTag(null);
        this.textViewDescription = (TextView) bindings[3];
        this.textViewDescription.setTag(null);
        this.textViewTitle = (TextView) bindings[2];
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Sets bit 32, which is in every mask in executeBindings, so the first pass fills every
        // view and installs the text watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR'd, because bit 32 alone reaches every view.
            this.mDirtyFlags = 32;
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

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.message:
                // The value must be a String or null; any other type fails the cast with a
                // ClassCastException.
                setMessage((String) variable);
                return true;
            case BR.task:
                setTask((Task) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTask(Task Task) {
        // Only the task is registered for change events, in slot 0; the message updates on screen
        // only through setMessage.
        updateRegistration(0, Task);
        this.mTask = Task;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    public Task getTask() {
        return this.mTask;
    }

    public void setMessage(String Message) {
        // There is no registration here, because a String cannot report changes.
        this.mMessage = Message;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public String getMessage() {
        return this.mMessage;
    }

    /**
     * Slot 0, the task, is the only registered slot, so every other local id returns false.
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
     * BR._all marks the whole task; content, title and type mark one field each. Any other field id
     * returns false.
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
                    this.mDirtyFlags |= 16;
                }
                return true;
            case BR.title:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.type:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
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
            // Snapshot and clear under the lock, so bits set during this pass lead to another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable roundImageViewAndroidDrawableExpr = null;
        Task task = this.mTask;
        boolean typeTaskEqual2 = false;
        String myMessage = this.mMessage;
        String titleTask = null;
        String contentTask = null;
        // 61 is every bit except 2. A message-only change (flags 2) skips all task reads and
        // updates only the edit field.
        if ((dirtyFlags & 61) != 0) {
            // 41 = 1 | 8 | 32: the task was replaced, its title changed, or a full rebind is due.
            if ((dirtyFlags & 41) != 0) {
                if (task != null) {
                    titleTask = task.getTitle();
                }
            }
            // 49 = 1 | 16 | 32: the task was replaced, its content changed, or a full rebind is
            // due.
            if ((dirtyFlags & 49) != 0) {
                if (task != null) {
                    contentTask = task.getContent();
                }
            }
            // 37 = 1 | 4 | 32: the task was replaced, its type changed, or a full rebind is due.
            if ((dirtyFlags & 37) != 0) {
                if (task != null) {
                    typeTask = task.getType();
                } else {
                    typeTask = null;
                }
                // A null task or a null type gives the edit icon; only a type equal to 2 gives the
                // camera icon.
                if (typeTask != null) {
                    typeTaskEqual2 = typeTask.equals(2);
                }
                if ((dirtyFlags & 37) != 0) {
                    if (typeTaskEqual2) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if (typeTaskEqual2) {
                    roundImageViewAndroidDrawableExpr = DynamicUtil.getDrawableFromResource(this.roundImageView, R.drawable.ic_camera_alt_red_24dp);
                } else {
                    roundImageViewAndroidDrawableExpr = DynamicUtil.getDrawableFromResource(this.roundImageView, R.drawable.ic_edit_red_24dp);
                }
            }
        }
        // The icon is set under the same mask that computed it, so a title, content or message
        // change leaves the icon as it was.
        if ((dirtyFlags & 37) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.roundImageView, roundImageViewAndroidDrawableExpr);
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textViewDescription, contentTask);
        }
        if ((41 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textViewTitle, titleTask);
        }
        // 34 = 2 | 32: a new message or a full rebind. A task change alone leaves the field's text
        // untouched.
        if ((34 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.inputPassword, myMessage);
        }
        // Runs only on a full rebind, and later passes keep the watcher in place. The three null
        // callbacks mean the inverse listener is the only hook attached.
        if ((dirtyFlags & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputPassword, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.inputPasswordListener);
        }
    }

    public static ActivityTaskTextPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTaskTextPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component; attachToRoot decides whether
        // the view joins root.
        return (ActivityTaskTextPopupBinding) DataBindingUtil.inflate(inflater, R.layout.activity_task_text_popup, root, attachToRoot, bindingComponent);
    }

    public static ActivityTaskTextPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTaskTextPopupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_task_text_popup, null, false), bindingComponent);
    }

    public static ActivityTaskTextPopupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTaskTextPopupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, including a null tag, causes a
        // RuntimeException.
        if ("layout/activity_task_text_popup_0".equals(view.getTag())) {
            return new ActivityTaskTextPopupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
