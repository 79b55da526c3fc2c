package com.zenvitor.template.demo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenvitor.template.demo.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {
    private ArrayList<BaseFragment> fragments;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }


    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * The host fragment gives the pages their child fragment manager and lifecycle. Being
     * protected, only subclasses can create this adapter.
     */
    protected FragmentAdapter2(@NonNull Fragment host, ArrayList<BaseFragment> fragments) {
        super(host);
        this.fragments = fragments;
    }
}
