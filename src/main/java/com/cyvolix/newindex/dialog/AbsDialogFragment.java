/*
 * Builds the dialog in onCreateDialog from the subclass's answers, asked in this order: layout,
 * style, cancel rule, then window set-up. onCreateDialog runs before onActivityCreated, so
 * mContext and mRootView are already set when a subclass reaches its own onActivityCreated.
 */
package com.cyvolix.newindex.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the small in-app dialogs. The subclass names the layout, the dialog style, whether Back
 * and an outside touch may cancel it, and how the window is sized and placed. The inflated layout
 * is kept in mRootView; subclasses wire it in onActivityCreated, after calling super.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected FragmentActivity mContext;
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with no parent, so the root's own layout width and height are not applied; the
        // size set in setWindowAttributes rules instead.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // Set on the fragment as well: DialogFragment copies its own flag onto the dialog in
        // onActivityCreated.
        setCancelable(canCancel());
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        // Runs after setContentView, so subclasses adjust a window that already holds the content.
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }
}
