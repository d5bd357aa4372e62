/*
 * Wraps a single temas string that is fixed at construction.
 */
package com.app.shoutcast.utils;

// The app's theme, as the panel's active "temas" entry gives it.
public class Theme {

    public final String temas;

    public Theme(String temas) {
        this.temas = temas;
    }
}
