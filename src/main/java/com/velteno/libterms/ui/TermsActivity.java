/*
 * Shows the terms dialog and shapes it from the configuration saved in SharedData. refresh reads
 * that configuration to show or hide the age gate and the terms sentence, and to pick the button
 * texts. The activity observes TermsObservable, so a download that ends while the dialog is open
 * runs refresh again. Accept checks the age against the configured or global minimum. It then
 * either shows an error dialog, which may lock Accept for a while, or publishes the age through
 * TermsActivityObservable and closes. Decline only shows an explanation and leaves the dialog
 * open.
 */
package com.velteno.libterms.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velteno.libterms.R;
import com.velteno.libterms.TermsUIConfig;
import com.velteno.libterms.config.ServerConfig;
import com.velteno.libterms.config.SharedData;
import com.velteno.libterms.model.TermsConfig;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The terms dialog: intro, age gate (when required), the terms sentence with its document links (when
 * acceptance is required), Decline and Accept. Accept hands the age to {@link TermsActivityObservable}.
 */
public class TermsActivity extends Activity implements Observer {
    /** The top of the age control; its value stands for "30 or older". */
    private static final int MAX_AGE = 30;

    /**
     * Created in onCreate once the views are found; refresh, accept and decline read the gate and
     * terms flags from it.
     */
    private SharedData sharedData;
    private SeekBar ageSeekBar;
    private TextView ageText;
    private Button acceptButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms);
        ageSeekBar = (SeekBar) findViewById(R.id.velteno_ageSeekBar);
        ageText = (TextView) findViewById(R.id.velteno_ageSeekBarText);
        acceptButton = (Button) findViewById(R.id.velteno_acceptButton);
        // The bar runs from 0 to MAX_AGE inclusive, so its top position is 30.
        ageSeekBar.setMax(MAX_AGE);
        ageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Every change of the bar, whether from the user or from code, rewrites the age label.
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) { showAge(); }
            public void onStartTrackingTouch(SeekBar bar) {}
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { accept(); }
        });
        findViewById(R.id.velteno_declineButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { decline(); }
        });
        // Optional colours and images passed by the launching intent; when the extra is absent,
        // the layout keeps its own look.
        List<Integer> uiConfig = getIntent().getIntegerArrayListExtra("uiConfig");
        if (uiConfig != null) {
            applyUIConfig(TermsUIConfig.uiConfigFromList(uiConfig));
        }
        // SharedData must exist before refresh, which runs right away, so the dialog matches the
        // stored configuration even if no download is pending.
        sharedData = new SharedData(this);
        refresh();
        // From here on, each finished download refreshes the dialog until onDestroy removes this
        // observer.
        TermsObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // The observable is a static singleton, so without this call it would keep this finished
        // activity in its observer list and keep calling refresh on its views.
        TermsObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /** A configuration download ended: the dialog follows what it says. */
    @Override
    public void update(Observable o, Object arg) {
        // The event and the download's success flag are ignored; refresh simply reads the stored
        // configuration again.
        refresh();
    }

    private void refresh() {
        // Loading first makes the flags below reflect the latest saved configuration.
        sharedData.loadStoredConfig();
        // Boolean.TRUE.equals treats a null flag as false, so an absent setting hides the age gate
        // and the terms sentence.
        boolean ageGate = Boolean.TRUE.equals(sharedData.getAgeGateRequired());
        boolean termsRequired = Boolean.TRUE.equals(sharedData.getTermAcceptanceRequired());
        int ageVisibility = ageGate ? View.VISIBLE : View.GONE;
        findViewById(R.id.velteno_ageLabelTextView).setVisibility(ageVisibility);
        ageText.setVisibility(ageVisibility);
        ageSeekBar.setVisibility(ageVisibility);
        // Keeps the label in step with the bar's current value whenever the gate is shown again.
        showAge();

        TextView iAccept = (TextView) findViewById(R.id.velteno_iAcceptLabel);
        iAccept.setVisibility(termsRequired ? View.VISIBLE : View.GONE);
        // The links use the last configuration's URLs or, where it has none, the resource
        // package's default URL strings.
        TermsTextIntentProvider links = new TermsTextIntentProvider(sharedData.getLastTermsConfig(), this,
                sharedData.getResourcePackageNameOrDefault());
        // The three anchors are passed as the format arguments of velteno_iAcceptLabel, in the
        // order EULA, privacy policy, terms of service; Html.fromHtml turns them into link spans.
        iAccept.setText(Html.fromHtml(getString(R.string.velteno_iAcceptLabel,
                link(links.intentForEndUserLicenseAgreement().getDataString(), R.string.velteno_inlineLink_eula),
                link(links.intentForPrivacyPolicy().getDataString(), R.string.velteno_inlineLink_privacyPolicy),
                link(links.intentForTermsOfService().getDataString(), R.string.velteno_inlineLink_tos))));
        iAccept.setMovementMethod(LinkMovementMethod.getInstance());

        // When terms are not required, both buttons get their NoTerms texts.
        acceptButton.setText(termsRequired ? R.string.velteno_acceptButton : R.string.velteno_acceptButtonNoTerms);
        ((Button) findViewById(R.id.velteno_declineButton)).setText(
                termsRequired ? R.string.velteno_declineButton : R.string.velteno_declineButtonNoTerms);
    }

    private String link(String url, int textId) {
        // Builds one HTML anchor: for example, a URL u and a label L give <a href="u">L</a>.
        return "<a href=\"" + url + "\">" + getString(textId) + "</a>";
    }

    private void showAge() {
        int age = ageSeekBar.getProgress();
        // For example, progress 17 shows "17", while progress 30 shows the over-30 string.
        ageText.setText(age >= MAX_AGE ? getString(R.string.velteno_ageOver30) : String.valueOf(age));
    }

    private void accept() {
        // age stays null when no gate is required, and that null is what TermsActivityObservable
        // receives.
        Integer age = null;
        if (Boolean.TRUE.equals(sharedData.getAgeGateRequired())) {
            age = ageSeekBar.getProgress();
            TermsConfig config = sharedData.getLastTermsConfig();
            // The configuration's minimum replaces GLOBAL_MINIMUM_AGE (13) only when both the
            // configuration and its value exist.
            int required = config != null && config.getAgeRequired() != null
                    ? config.getAgeRequired() : ServerConfig.GLOBAL_MINIMUM_AGE;
            // Example: with a minimum of 13 and underage passing not allowed, a bar at 12 shows
            // the error, while 13 passes. If canPassUnderAge is true, any age gets through.
            if (age < required && !Boolean.TRUE.equals(sharedData.getCanPassUnderAge())) {
                showInfo(R.string.velteno_criteriaNotMetTitle, R.string.velteno_criteriaNotMetDescription);
                Integer wait = config == null ? null : config.getAgeFailureWaitTime();
                // A positive wait, in seconds, disables Accept, and the posted task enables it
                // again after wait*1000 ms; for example, 60 gives 60000 ms. The multiplication is
                // done in long.
                if (wait != null && wait > 0) {
                    acceptButton.setEnabled(false);
                    acceptButton.postDelayed(new Runnable() {
                        public void run() { acceptButton.setEnabled(true); }
                    }, wait * 1000L);
                }
                // Returning here keeps the dialog open and publishes nothing.
                return;
            }
        }
        TermsActivityObservable observable = TermsActivityObservable.getInstance();
        // The age is stored before the event, so an observer that reads getAgeOnAcceptance during
        // the notification sees this value.
        observable.setAgeOnAcceptance(age);
        observable.notifyEvent(TermsActivityObservable.Events.DIALOG_ACCEPT_WAS_PRESSED);
        // Finishing leads to onDestroy, which drops the TermsObservable registration.
        finish();
    }

    private void decline() {
        // Decline never closes the dialog or notifies anyone; it only explains, with a text chosen
        // by whether terms acceptance is required.
        showInfo(R.string.velteno_declineErrorTitle, Boolean.TRUE.equals(sharedData.getTermAcceptanceRequired())
                ? R.string.velteno_declineErrorDescription : R.string.velteno_declineErrorDescriptionNoTerms);
    }

    private void showInfo(int titleId, int messageId) {
        // Each call builds a new Dialog, whose single button is relabelled and only dismisses it.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.info_dialog);
        dialog.setTitle(titleId);
        ((TextView) dialog.findViewById(R.id.velteno_dialogMessage)).setText(messageId);
        Button close = (Button) dialog.findViewById(R.id.velteno_dialogAcceptButton);
        close.setText(R.string.velteno_declineErrorButton);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { dialog.dismiss(); }
        });
        dialog.show();
    }

    /**
     * Each field is applied only when it is set, so null fields keep the layout's defaults.
     */
    private void applyUIConfig(TermsUIConfig uiConfig) {
        if (uiConfig.labelColor != null) ((TextView) findViewById(R.id.velteno_ageLabelTextView)).setTextColor(uiConfig.labelColor);
        if (uiConfig.ageSeekBarTextColor != null) ageText.setTextColor(uiConfig.ageSeekBarTextColor);
        if (uiConfig.ageSeekBarTextBackgroundImage != null) ageText.setBackgroundResource(uiConfig.ageSeekBarTextBackgroundImage);
        if (uiConfig.ageSeekBarProgressImage != null) ageSeekBar.setProgressDrawable(getResources().getDrawable(uiConfig.ageSeekBarProgressImage));
        if (uiConfig.ageSeekBarThumbImage != null) ageSeekBar.setThumb(getResources().getDrawable(uiConfig.ageSeekBarThumbImage));
        if (uiConfig.acceptButtonTextColor != null) acceptButton.setTextColor(uiConfig.acceptButtonTextColor);
        if (uiConfig.acceptButtonBackgroundImage != null) acceptButton.setBackgroundResource(uiConfig.acceptButtonBackgroundImage);
        Button decline = (Button) findViewById(R.id.velteno_declineButton);
        if (uiConfig.declineButtonTextColor != null) decline.setTextColor(uiConfig.declineButtonTextColor);
        if (uiConfig.declineButtonBackgroundImage != null) decline.setBackgroundResource(uiConfig.declineButtonBackgroundImage);
        if (uiConfig.linkTextColor != null) ((TextView) findViewById(R.id.velteno_iAcceptLabel)).setLinkTextColor(uiConfig.linkTextColor);
        // The background image goes on the scroll view, not on the window.
        if (uiConfig.activityBackgroundImage != null) findViewById(R.id.velteno_scrollView).setBackgroundResource(uiConfig.activityBackgroundImage);
    }
}
