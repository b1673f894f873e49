/*
 * A process-wide singleton that carries the accepted age and announces presses of Accept; set the
 * age before notifyEvent so observers read the new value.
 */
package com.velteno.libterms.ui;

import java.util.Observable;

/**
 * Relays the terms dialog's accept, with the age given, to the terms session.
 */
public final class TermsActivityObservable extends Observable {
    public enum Events { DIALOG_ACCEPT_WAS_PRESSED }

    private static final TermsActivityObservable INSTANCE = new TermsActivityObservable();
    private Integer ageOnAcceptance;

    public static TermsActivityObservable getInstance() {
        return INSTANCE;
    }

    public Integer getAgeOnAcceptance() {
        return ageOnAcceptance;
    }

    public void setAgeOnAcceptance(Integer age) {
        ageOnAcceptance = age;
    }

    public void notifyEvent(Events event) {
        // notifyObservers does nothing unless the changed mark is set first.
        setChanged();
        notifyObservers(event);
    }
}
