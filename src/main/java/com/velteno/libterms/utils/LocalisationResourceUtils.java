package com.velteno.libterms.utils;

import android.content.Context;

import java.util.Locale;

public final class LocalisationResourceUtils {
    private LocalisationResourceUtils() {}

    /**
     * The language of the loaded terms texts: the string velteno_language of the resource package, or the
     * device language when the package has none.
     */
    public static String languageCodeFromLocalisationFiles(Context context, String resourcePackageName) {
        int id = context.getResources().getIdentifier("velteno_language", "string", resourcePackageName);
        return id != 0 ? context.getString(id) : Locale.getDefault().getLanguage();
    }
}
