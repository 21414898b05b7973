package com.obdara.app.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Pager adapter with one page per fragment and a tab title per page.
 */
public class FragmentTabAdapter extends androidx.fragment.app.j_2 {

    private List<String> titles;
    private List<Fragment> fragments;

    public FragmentTabAdapter(androidx.fragment.app.g_2 fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        // Titles wrap by modulo, so fewer titles than fragments repeat; an empty title list
        // divides by zero.
        return titles.get(position % titles.size());
    }

}
