package com.brivotec.ui.fragments;

import androidx.fragment.app.DialogFragment;

import app.event.EventBus;

/**
 * Dialog fragment that announces each new instance to the event bus listeners.
 */
public class LogDialogFragment extends DialogFragment {

    public LogDialogFragment() {
        // every registered listener is told about the new dialog fragment
        for (EventBus.Listener listener : EventBus.instance.listeners) {
            // A failing listener is only logged, so the rest still run and construction is never
            // aborted.
            try {
                listener.onEvent("fragment_key", this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
