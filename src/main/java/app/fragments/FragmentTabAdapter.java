/*
 * Keeps pager pages and their tab titles in two parallel lists that addFragment appends to
 * together, so position i in one list matches position i in the other. getCount, getItem and
 * getPageTitle all read by that position.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter 
{

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager) 
    {
        super(fragmentManager);
    }

    @Override
    public int getCount() 
    {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) 
    {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) 
    {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) 
    {
        fragments.add(fragment);
        titles.add(title);
    }
}
