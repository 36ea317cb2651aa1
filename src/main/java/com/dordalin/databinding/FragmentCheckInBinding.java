package com.dordalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalin.R;

public abstract class FragmentCheckInBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.TextView placeholder;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.EditText searchEditText;

    @NonNull
    public final android.widget.TextView selectedItem;

    protected FragmentCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView closeButton,
        android.widget.TextView placeholder,
        android.widget.ProgressBar progressBar,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.EditText searchEditText,
        android.widget.TextView selectedItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.selectedItem = selectedItem;
    }

    @NonNull
    public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCheckInBinding>inflateInternal(inflater, R.layout.fragment_check_in, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCheckInBinding>inflateInternal(inflater, R.layout.fragment_check_in, null, false, component);
    }

    public static FragmentCheckInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCheckInBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCheckInBinding)bind(component, view, R.layout.fragment_check_in);
    }
}
