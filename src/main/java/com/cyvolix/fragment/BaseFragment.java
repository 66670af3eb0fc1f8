/*
 * Support-library fragment base that adds only a framework FragmentManager slot. The slot stays
 * null until a subclass assigns it.
 */
package com.cyvolix.fragment;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;

/**
 * Base of the old-generation tab fragments (RecoFragment, CategoryFragment, MyFragment,
 * OfflineFragment). mFragmentManager is the activity's framework manager, for subclasses that
 * host android.app fragments; a subclass assigns it itself.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentManager mFragmentManager;

}
