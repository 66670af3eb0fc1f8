/*
 * Switches a container between tab fragments keyed by tag, asking the owner's
 * FragmentControlInterface to build a fragment only when none with that tag exists.
 * setTabSelection does the detach and the attach in one transaction and remembers the tag, and
 * detachCurrFragment later relies on that remembered tag.
 */
package com.cyvolix.network.comm;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.text.TextUtils;

/**
 * Shows one tab fragment at a time in a container. Fragments are found by tag, made on first use
 * by the owner, and detached (not removed) when another tab is chosen, so their state is kept.
 */
public class FragmentControl {

    public interface FragmentControlInterface {
        /**
         * Makes the fragment for a tab tag, or null for an unknown tag.
         */
        Fragment makeFragmentWithTag(String tag);
    }

    private final FragmentManager mFragmentManager;
    private final FragmentControlInterface mInterface;
    private final int mContainerId;
    /**
     * Tag of the last selected tab; null until the first setTabSelection, and kept after
     * detachCurrFragment so reselecting the same tag finds the fragment detached and reattaches
     * it.
     */
    private String mCurrTag;

    public FragmentControl(FragmentManager fragmentManager, FragmentControlInterface controlInterface, int containerId) {
        mFragmentManager = fragmentManager;
        mInterface = controlInterface;
        mContainerId = containerId;
    }

    /**
     * Detaches the current tab's fragment and attaches (or adds) the one for the tag.
     */
    public void setTabSelection(String tag) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Reselecting the current tag skips the detach, so the found fragment stays attached and
        // the transaction changes nothing.
        if (mCurrTag != null && !TextUtils.equals(mCurrTag, tag)) {
            Fragment curr = mFragmentManager.findFragmentByTag(mCurrTag);
            if (curr != null && !curr.isDetached()) {
                ft.detach(curr);
            }
        }
        Fragment f = mFragmentManager.findFragmentByTag(tag);
        if (f == null) {
            f = mInterface.makeFragmentWithTag(tag);
            // An unknown tag yields null and nothing is added, yet mCurrTag still takes that tag
            // and the old tab is already detached, so the container shows nothing.
            if (f != null) {
                ft.add(mContainerId, f, tag);
            }
        } else if (f.isDetached()) {
            ft.attach(f);
        }
        mCurrTag = tag;
        // Allows committing after the activity saved its state without an exception, at the risk
        // of the change being lost when state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Detaches the fragment of the current tab, if any.
     */
    public void detachCurrFragment() {
        if (mCurrTag == null) {
            return;
        }
        Fragment curr = mFragmentManager.findFragmentByTag(mCurrTag);
        if (curr != null && !curr.isDetached()) {
            mFragmentManager.beginTransaction().detach(curr).commitAllowingStateLoss();
        }
    }
}
