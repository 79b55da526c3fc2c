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
     * The cast picks the Fragment-host overload of the superclass constructor. Being protected,
     * only subclasses can create this adapter.
     */
    protected FragmentAdapter2() {
        super((Fragment) null);
    }
}
