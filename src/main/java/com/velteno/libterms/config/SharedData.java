/*
 * Keeps the SDK's locally stored settings in one StoredConfig object, which is written to and read
 * back from a single file in the app's private storage using Java serialization. loadStoredConfig
 * must run first: it reads the file, or builds defaults when the file is missing or unreadable.
 * Until then every accessor except setToDefaults fails on the null config. Getters and setters
 * work only on the in-memory copy, and nothing reaches the file until saveStoredConfig is called.
 * The file name is fixed unless random naming is on, in which case each instance uses its own
 * name.
 */
package com.velteno.libterms.config;

import android.content.Context;
import android.util.Log;

import com.velteno.libterms.Terms.TermsComplianceLevel;
import com.velteno.libterms.model.TermsConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Random;

/**
 * Handles persistent storage and retrieval of the shared configuration data the SDK stores locally
 * on the host device
 *
 */
public class SharedData {

    private static final String TAG = SharedData.class.getSimpleName();


    // When enabled, the shared data file gets a random name, picked once per instance
    private final boolean useRandomFileName;
    /**
     * Used for every file open and for the package-name fallback, which is why the constructor
     * rejects null.
     */
    private final Context context;
    private String randomFileName;
    /**
     * Null until loadStoredConfig or setToDefaults assigns it.
     */
    private StoredConfig config;


    public SharedData( final Context context ) {
        this(context, false);
    }

    /**
     * @param context           the Context to use for file IO
     * @param useRandomFileName whether the shared data file gets a random name
     */
    public SharedData( final Context context, final boolean useRandomFileName ) {

        if( context == null ) {
            throw new IllegalArgumentException("No context supplied");
        }

        this.context = context;
        this.useRandomFileName = useRandomFileName;
    }

    /**
     * Being static and synchronized, it locks on the class, so reads and writes from all
     * SharedData instances never overlap on the file. It returns null when the file is missing
     * (debug log) or on any other failure, such as corrupt data, a changed serialVersionUID or a
     * failed cast (warning log), and loadStoredConfig treats that null as "start from defaults".
     */
    private static synchronized StoredConfig readConfigFile( final Context context, final String fileName ) {

        final Context appContext = context.getApplicationContext();
        FileInputStream fileInputStream = null;
        ObjectInputStream inputStream = null;

        try {

            fileInputStream = appContext.openFileInput(fileName);
            inputStream = new ObjectInputStream(fileInputStream);

            return (StoredConfig) inputStream.readObject();
        }
        catch( final FileNotFoundException fileNotFound ) {
            Log.d(TAG, "Shared data file not found");
        }
        catch( final Throwable failure ) {
            Log.w(TAG, failure);
        }
        finally {

            if( fileInputStream != null ) {

                try {
                    fileInputStream.close();
                }
                catch( final Throwable throwable ) {
                    Log.w(TAG, throwable);
                }
            }
        }


        // Reached only after one of the caught failures above.
        return null;
    }

    /**
     * Gets the name of the file which the SDK will use for it's shared config data.
     *
     * @return see above
     */
    private String getFileName() {

        final String result;

        if( useRandomFileName ) {

            if( randomFileName == null ) {
                // Picked once per instance and cached. A second instance picks another name, so it
                // will not find what the first one saved. nextInt can be negative, giving for
                // example "Velteno-SharedData--42".
                randomFileName = ("Velteno-SharedData-" + new Random().nextInt());
            }

            result = randomFileName;
        }
        else {
            result = "Velteno-SharedData";
        }

        return result;
    }

    /**
     * Shares the class lock with readConfigFile. MODE_PRIVATE replaces the file on each save, so
     * it holds only the latest object. An IOException is logged and swallowed, so the caller is
     * never told that a save failed.
     */
    private static synchronized void writeConfigFile( final Context context, final String fileName, final StoredConfig storedConfig ) {

        ObjectOutputStream outputStream = null;

        try {

            final FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream = new ObjectOutputStream(fileOutputStream);

            outputStream.writeObject(storedConfig);
            // Asks the system to push the file's data to storage before the stream is closed.
            fileOutputStream.getFD().sync();
        }
        catch( final IOException ioError ) {
            Log.w(TAG, ioError);
        }
        finally {

            if( outputStream != null ) {

                try {
                    outputStream.close();
                }
                catch( final Throwable throwable ) {
                    Log.w(TAG, throwable);
                }
            }
        }
    }

    public Boolean getAgeGateRequired() {
        return config.getAgeGateRequired();
    }

    public Integer getAgeOfUserOnAccept() {
        return config.getAgeOfUserOnAccept();
    }

    public Boolean getCanPassUnderAge() {
        return config.getCanPassUnderAge();
    }

    public String getCountryCode() {
        return config.getCountryCode();
    }

    public Date getDateLastCheckedDate() {
        return config.getDateLastCheckedDate();
    }

    public Boolean getHasAcceptedOnFirstRun() {
        return config.getHasAcceptedOnFirstRun();
    }

    public TermsConfig getLastTermsConfig() {
        return config.getLastTermsConfig();
    }

    /**
     * Returns -1 when no check date is stored, otherwise now minus the stored time in
     * milliseconds. For example, stored 10:00:00.000 and now 10:00:05.000 give 5000. A stored date
     * later than now gives a negative value other than -1.
     */
    public long getMillisSinceLastCheckedDate() {

        final Date dateLastChecked = config.getDateLastCheckedDate();
        final long result;

        if( dateLastChecked == null ) {
            result = -1;
        }
        else {
            result = ((new Date()).getTime() - dateLastChecked.getTime());
        }

        return result;
    }

    public TermsComplianceLevel getPreviousTermsComplianceLevel() {
        return config.getPreviousTermsComplianceLevel();
    }

    public Boolean getReacceptIsPending() {
        return config.getReacceptIsPending();
    }

    public String getResourcePackageName() {
        return config.getResourcePackageName();
    }

    /**
     * Falls back to the host app's own package name. That is what a fresh default config yields,
     * since setToDefaults leaves the resource package name null.
     */
    public String getResourcePackageNameOrDefault() {

        final String result;

        if( config.getResourcePackageName() != null ) {
            result = config.getResourcePackageName();
        }
        else {
            result = context.getPackageName();
        }

        return result;
    }

    public Boolean getTermAcceptanceRequired() {
        return config.getTermAcceptanceRequired();
    }

    public Integer getVersionUserAccepted() {
        return config.getVersionUserAccepted();
    }

    public void loadStoredConfig() {

        config = readConfigFile(context, getFileName());

        if( config == null ) {

            config = new StoredConfig();
            // setToDefaults creates its own StoredConfig, so the instance built on the line above
            // is replaced.
            setToDefaults();
        }
    }

    /**
     * Does nothing before the first load, and writes the whole object under the current file name.
     */
    public void saveStoredConfig() {

        if( config != null ) {
            writeConfigFile(context, getFileName(), config);
        }
    }

    public void setAgeGateRequired( final Boolean ageGateRequired ) {
        config.setAgeGateRequired(ageGateRequired);
    }

    public void setAgeOfUserOnAccept( final Integer ageOfUserOnAccept ) {
        config.setAgeOfUserOnAccept(ageOfUserOnAccept);
    }

    public void setCanPassUnderAge( final Boolean canPassUnderAge ) {
        config.setCanPassUnderAge(canPassUnderAge);
    }

    public void setCountryCode( final String countryCode ) {
        config.setCountryCode(countryCode);
    }

    public void setDateLastCheckedDate( final Date date ) {
        config.setDateLastCheckedDate(date);
    }

    public void setHasAcceptedOnFirstRun( final Boolean hasAcceptedOnFirstRun ) {
        config.setHasAcceptedOnFirstRun(hasAcceptedOnFirstRun);
    }

    public void setLastTermsConfig( final TermsConfig termsConfig ) {
        config.setLastTermsConfig(termsConfig);
    }

    public void setPreviousTermsComplianceLevel( final TermsComplianceLevel previousTermsComplianceLevel ) {
        config.setPreviousTermsComplianceLevel(previousTermsComplianceLevel);
    }

    public void setReacceptIsPending( final Boolean reacceptIsPending ) {
        config.setReacceptIsPending(reacceptIsPending);
    }

    public void setResourcePackageName( final String packageName ) {
        config.setResourcePackageName(packageName);
    }

    public void setTermAcceptanceRequired( final Boolean required ) {
        config.setTermAcceptanceRequired(required);
    }

    /**
     * Every earlier value is discarded, including fields not listed here. Only these five are set,
     * so the age gate, term acceptance, under-age, last-checked date, compliance level and
     * resource package fields are all null afterwards. Nothing is saved until saveStoredConfig
     * runs.
     */
    public void setToDefaults() {

        config = new StoredConfig();

        config.setCountryCode(null);

        config.setVersionUserAccepted(0);
        config.setHasAcceptedOnFirstRun(false);
        config.setReacceptIsPending(false);
        config.setAgeOfUserOnAccept(0);
        config.setLastTermsConfig(null);
    }

    public void setVersionUserAccepted( final Integer versionUserAccepted ) {
        config.setVersionUserAccepted(versionUserAccepted);
    }
}
