/*
 * Shows a map image, loaded from a remote address into the layout's image view with Glide, and
 * asks to take part in the options menu.
 */
package com.zennovel.tech020.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zennovel.tech020.R;
import com.zennovel.tech020.databinding.FragmentMapBinding;

public class FragmentMap extends BaseFragment {

    FragmentMapBinding fragmentMapBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentMapBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false);
        View view = fragmentMapBinding.getRoot();

        Glide.with(getActivity())
                .load("http://events.example/images/mapbamsterdam.jpg")
                .into(fragmentMapBinding.imageView);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the activity's options menu.
        setHasOptionsMenu(true);
    }
}
