/*
 * Holds one fragment per bottom navigation tab in a fixed array and tracks which one is showing. A
 * selected menu item is mapped to its index, and showTab hides the current fragment, then shows
 * the chosen one or adds it to fl_main_content on first use. Because fragments are only hidden and
 * shown after their first add, each keeps its views and state across tab switches.
 */
package com.lanrarex.learndriver.learndriver;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.fragment.MainFragment;
import com.lanrarex.learndriver.learndriver.fragment.MineFragment;
import com.lanrarex.learndriver.learndriver.fragment.ThreeFragment;
import com.lanrarex.learndriver.learndriver.fragment.TwoFragment;
import com.lanrarex.learndriver.learndriver.fragment.YueCheFragment;
import com.lei.skin.lib_common.base.BaseActivity;

/**
 * The app's start: a bottom navigation over the tab fragments, switched by tab.
 */
public class MainActivity extends BaseActivity {

    private BottomNavigationView mNavigation;
    /**
     * showTab indexes this array by menu position, so the menu must not have more than five items
     * and its order must match the array's.
     */
    private final Fragment[] mFragments = new Fragment[5];
    private Fragment mNowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mNavigation = findViewById(R.id.bnv_main);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The item is matched by identity against each menu position. Returning true lets
                // the view mark the item as selected.
                for (int i = 0; i < mNavigation.getMenu().size(); i++) {
                    if (mNavigation.getMenu().getItem(i) == item) {
                        showTab(i);
                    }
                }
                return true;
            }
        });
        // the tabs, in the order of the menu; index 2 is ThreeFragment, which badges its item
        mFragments[0] = new MainFragment();
        mFragments[1] = new TwoFragment();
        mFragments[2] = new ThreeFragment();
        mFragments[3] = new YueCheFragment();
        mFragments[4] = new MineFragment();
        // Runs after the array is filled. Earlier, showTab would find a null slot and do nothing,
        // leaving the content empty.
        showTab(0);
    }

    private void showTab(int index) {
        Fragment fragment = mFragments[index];
        // Reselecting the tab already shown, or an empty slot, leaves the transaction unbuilt.
        if (fragment == null || fragment == mNowFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mNowFragment != null) {
            transaction.hide(mNowFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        // commitAllowingStateLoss still commits after the activity state has been saved. The cost
        // is that the switch can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        mNowFragment = fragment;
    }

    /**
     * Lets a fragment reach the navigation view, for example to badge its own item.
     */
    public BottomNavigationView getNaVigation() {
        return mNavigation;
    }
}
