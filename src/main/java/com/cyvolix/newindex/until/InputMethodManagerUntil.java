/*
 * Shows or hides the soft keyboard through the system InputMethodManager, either for a given
 * EditText or for whatever view holds focus in an Activity.
 */
package com.cyvolix.newindex.until;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard show/hide.
 */
public class InputMethodManagerUntil {

    public static void hide_keyboard_from(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 puts no condition on hiding, so the keyboard is hidden whether it was shown
        // implicitly or at the user's request.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void show_keyboard_from(Context context, EditText editText) {
        // Focus is requested first because the input method is shown only for the view that has
        // focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard for whatever view has focus in the activity.
     */
    public static void hintKeyBoard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        // With no focused view the decor view's token is used instead; it belongs to the same
        // window, so the keyboard is still hidden.
        if (focus == null) {
            focus = ((Activity) context).getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
