/*
 * Only supplies its layout id and a handler for the protocol link; everything else is inherited
 * from the shared login form.
 */
package com.cyvolix.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.cyvolix.R;
import com.cyvolix.activity.ProtocolActivity;

/**
 * Login by user name and password (tab "普通登录"). The form and the login call are in
 * LoginBaseFragment: the layout's login button carries the default-login tag, so a tap runs
 * loginDefault.
 */
public class DefaultLoginFragment extends LoginBaseFragment {

    @Override
    public int getLayoutID() {
        return R.layout.fragment_default_login;
    }

    @OnClick(R.id.tv_cyvolix_protocol)
    public void toProtocolPage(View view) {
        // Uses the host activity, which is present while the view that received the click is
        // attached.
        Intent i = new Intent(getActivity(), ProtocolActivity.class);
        getActivity().startActivity(i);
    }
}
