package com.zalrerex.sdk.core;

/**
 * Holds the listener type that the whiteboard's DrawState keeps for its undo and redo state.
 */
public final class LiveTimeTracker {
    private LiveTimeTracker() {
    }

    public interface EditListener {
        /**
         * The undo or redo control is now enabled or not.
         */
        void onChanged(boolean enabled);
    }
}
