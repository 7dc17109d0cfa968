package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.R;
import com.zennovel.tech020.viewModel.LoginViewModel;

/**
 * Binds a LoginViewModel to the login layout. Email and password are two-way: the fields show the
 * view model's values and every edit is written back through setEmail and setPassword. The login
 * button is disabled while loggingIn is true.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CoordinatorLayout coordinatorLayout;
    private final EditText mboundView1;
    /**
     * Runs on every edit of the email field and copies the text into viewModel.email. Nothing is
     * written while no view model is set.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String mboundView1Email = TextViewBindingAdapter.getTextString(ActivityLoginBinding.this.mboundView1);
            LoginViewModel viewModel = ActivityLoginBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setEmail(mboundView1Email);
            }
        }
    };
    private final EditText mboundView2;
    /**
     * Runs on every edit of the password field and copies the text into viewModel.password.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String mboundView2Password = TextViewBindingAdapter.getTextString(ActivityLoginBinding.this.mboundView2);
            LoginViewModel viewModel = ActivityLoginBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setPassword(mboundView2Password);
            }
        }
    };
    private final Button mboundView3;
    private LoginViewModel mViewModel;
    /**
     * Starts fully dirty. Bits: 1 view model reference, 2 email, 4 password, 8 loggingIn, 16 full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // 4 views: 0 root, 1 email field, 2 password field, 3 login button. All are found by
        // their binding tags, so sViewsWithIds is empty.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 alone matches every mask in executeBindings, including the watcher setup.
            this.mDirtyFlags = 16;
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
            case BR.viewModel:
                setViewModel((LoginViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(LoginViewModel ViewModel) {
        // Moves the slot-0 listener to the new view model, so its notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public LoginViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LoginViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * BR._all marks the whole view model; email, password and loggingIn mark one field each. Any other field
     * id returns false.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.email:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.loggingIn:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.password:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so an edit made during this pass is
            // bound on the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.mViewModel;
        String emailViewModel = null;
        String passwordViewModel = null;
        Boolean loggingInViewModel = null;
        boolean loggingInViewModelInverse = false;
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) != 0) {
                if (viewModel != null) {
                    emailViewModel = viewModel.getEmail();
                }
            }
            if ((dirtyFlags & 21) != 0) {
                if (viewModel != null) {
                    passwordViewModel = viewModel.getPassword();
                }
            }
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    loggingInViewModel = viewModel.getLoggingIn();
                }
                // A null view model or a null flag counts as not logging in, so the button is
                // enabled.
                loggingInViewModelInverse = !(loggingInViewModel != null && loggingInViewModel.booleanValue());
            }
        }
        // TextViewBindingAdapter.setText skips equal text, so an edit written back by a listener
        // does not reset the cursor.
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, emailViewModel);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, passwordViewModel);
        }
        if ((dirtyFlags & 25) != 0) {
            this.mboundView3.setEnabled(loggingInViewModelInverse);
        }
        // Only a full rebind attaches the watchers, after the first texts are set.
        if ((dirtyFlags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.mboundView2androidTextAttrChanged);
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged as activity_login, including a null tag, throws.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
