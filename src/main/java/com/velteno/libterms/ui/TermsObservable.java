/*
 * A process-wide singleton that announces finished configuration downloads; its success flag is
 * separate state that notifyEvent neither sets nor sends.
 */
package com.velteno.libterms.ui;

import java.util.Observable;

/**
 * Tells an open terms dialog that a configuration download has ended.
 */
public final class TermsObservable extends Observable {
    public enum Events { TERMS_DOWNLOAD_FINISHED }

    private static final TermsObservable INSTANCE = new TermsObservable();
    private boolean downloadWasSuccessful;

    public static TermsObservable getInstance() {
        return INSTANCE;
    }

    public void setDownloadWasSuccessful(boolean successful) {
        downloadWasSuccessful = successful;
    }

    public boolean getDownloadWasSuccessful() {
        return downloadWasSuccessful;
    }

    public void notifyEvent(Events event) {
        // Observable notifies only after setChanged, and it calls observers synchronously on the
        // calling thread.
        setChanged();
        notifyObservers(event);
    }
}
