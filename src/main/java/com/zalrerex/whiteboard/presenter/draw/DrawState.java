/*
 * Tracks whether undo and redo are available. Each flag has its own EditListener, which is
 * notified only when that flag actually changes. reset clears both flags without notifying anyone;
 * release also drops both listeners.
 */
package com.zalrerex.whiteboard.presenter.draw;

import com.zalrerex.sdk.core.LiveTimeTracker.EditListener;

public final class DrawState {
    private EditListener undoListener;
    private EditListener redoListener;
    private boolean undoEnabled = false;
    private boolean redoEnabled = false;

    /**
     * Clears the flags silently. Afterwards setUndoEnabled(true) notifies the listener, but
     * setUndoEnabled(false) does not.
     */
    public void reset() {
        undoEnabled = false;
        redoEnabled = false;
    }

    public void setUndoListener(EditListener listener) {
        undoListener = listener;
    }

    public void setUndoEnabled(boolean enabled) {
        // Only a real change updates the flag and tells the listener. Repeated calls with the same
        // value do nothing.
        if (undoEnabled != enabled) {
            undoEnabled = enabled;
            if (undoListener != null) {
                undoListener.onChanged(enabled);
            }
        }
    }

    public void release() {
        redoListener = null;
        undoListener = null;
        undoEnabled = false;
        redoEnabled = false;
    }

    public void setRedoListener(EditListener listener) {
        redoListener = listener;
    }

    public void setRedoEnabled(boolean enabled) {
        // Same change-only rule as undo, applied to the redo flag and its own listener.
        if (redoEnabled != enabled) {
            redoEnabled = enabled;
            if (redoListener != null) {
                redoListener.onChanged(enabled);
            }
        }
    }
}
