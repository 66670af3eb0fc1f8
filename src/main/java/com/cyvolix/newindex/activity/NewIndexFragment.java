/*
 * Builds its content view in code as a single FrameLayout and adds the home fragment to it on
 * first creation.
 */
package com.cyvolix.newindex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.cyvolix.R;

/**
 * Home page as a screen of its own, started by the old RecoFragment. The home page itself is the
 * fragment newindex.fragment.main.NewIndexFragment, which this activity hosts full screen.
 */
public class NewIndexFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The container reuses the resource id fl_change, so both the transaction below and the
        // FragmentManager on recreation can find it by that id.
        content.setId(R.id.fl_change);
        setContentView(content);
        // After a recreation the manager restores the fragment itself.
        if (savedInstanceState == null) {
            // The fully qualified name is needed because this activity's own class is also named
            // NewIndexFragment.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_change, new com.cyvolix.newindex.fragment.main.NewIndexFragment())
                    .commit();
        }
    }
}
