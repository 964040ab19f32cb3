/* Stand-in for the Google IMA SDK (interactivemedia), which is not served: no ads are ever loaded. */
package com.google.ads.interactivemedia.v3.api;

/** Settings of the IMA SDK, kept as given. */
public class ImaSdkSettings {
    private boolean debugMode;
    private boolean autoPlayAdBreaks = true;
    private String language = "en";

    public boolean isDebugMode() { return debugMode; }
    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
    public boolean getAutoPlayAdBreaks() { return autoPlayAdBreaks; }
    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) { this.autoPlayAdBreaks = autoPlayAdBreaks; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
}
