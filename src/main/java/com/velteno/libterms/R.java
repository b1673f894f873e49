package com.velteno.libterms;

public final class R {
}
