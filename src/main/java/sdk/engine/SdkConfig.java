/*
 * Holds the settings for one SDK start-up, copied once from a mutable Builder into a config
 * object. Callers fill the Builder's public fields (only the token has a chained setter) and call
 * build(). The constructor then reads each value through the Builder's static accessors or
 * straight from its fields. Fields marked final stay fixed after that. The others remain public
 * and writable, with setters for encrypt, autoTrack and callback.
 */
package sdk.engine;

import com.reyun.solar.engine.autotrack.AutoTrackEventType;
import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.reporter.ReporterType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

public final class SdkConfig {

    public boolean debugMode = false;
    public boolean autoTrack = false;
    public boolean enableLog = false;
    public boolean enableReport = false;
    /**
     * Has no initializer here; the value always comes from the builder, where it defaults to
     * false.
     */
    public boolean encrypt;
    public final boolean asyncInit;
    /**
     * The constructor never sets this, so it stays null until setCallback is called.
     */
    public ConfigCallback callback;
    public String token;
    public final ReporterType reporterType;
    public final List<AutoTrackEventType> autoTrackEventTypes;
    public final X509TrustManager trustManager;
    public final HostnameVerifier hostnameVerifier;
    public final Map<String, Object> extras;
    /**
     * A Boolean rather than a boolean, so null can mean the builder left it unset, which is
     * distinct from an explicit false.
     */
    public Boolean uploadEnabled = null;

    /**
     * Three-state like uploadEnabled: null unless the builder assigned a value.
     */
    public Boolean dataSharing = null;

    /**
     * Copies every builder value except the callback, which is not part of the builder.
     */
    public SdkConfig(SdkConfig.Builder builder) {
        this.asyncInit = Builder.isAsyncInit(builder);
        this.trustManager = Builder.getTrustManager(builder);
        this.hostnameVerifier = Builder.getHostnameVerifier(builder);
        this.reporterType = Builder.getReporterType(builder);
        builder.getClass();
        this.encrypt = builder.encrypt;
        this.debugMode = Builder.isDebugMode(builder);
        this.autoTrackEventTypes = Builder.getAutoTrackEventTypes(builder);
        this.autoTrack = Builder.isAutoTrack(builder);
        this.enableLog = Builder.isEnableLog(builder);
        this.enableReport = builder.enableReport;
        this.uploadEnabled = Builder.getUploadEnabled(builder);
        this.dataSharing = Builder.getDataSharing(builder);

        // Takes the builder's own HashMap rather than a copy, so entries added to the builder
        // after build() also show up in this config.
        this.extras = Builder.getExtras(builder);
        this.token = builder.token;
    }

    public Boolean getUploadEnabled() {
        return uploadEnabled;
    }

    public ConfigCallback getCallback() {
        return this.callback;
    }

    public boolean isEnableReport() {
        return enableReport;
    }

    public boolean isAutoTrack() {
        return autoTrack;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isAsyncInit() {
        return asyncInit;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public String getToken() {
        return token;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    public List<AutoTrackEventType> getAutoTrackEventTypes() {
        return autoTrackEventTypes;
    }

    public void setAutoTrack(boolean isAutoTrack) {
        autoTrack = isAutoTrack;
    }

    public RemoteConfig getRemoteConfig() {
        return null;
    }

    public ReporterType getReporterType() {
        return this.reporterType;
    }


    public Boolean getDataSharing() {
        return this.dataSharing;
    }

    /**
     * Fields are public and set directly. Only setToken returns the builder for chaining, and the
     * static accessors exist for the outer constructor to read values.
     */
    public static final class Builder {
        public boolean debugMode = false;
        public boolean autoTrack = false;

        public boolean enableLog = false;
        public boolean enableReport = false;
        public boolean encrypt = false;
        public boolean asyncInit = false;
        public X509TrustManager trustManager;
        public HostnameVerifier hostnameVerifier;
        public String token;
        /**
         * Stays null unless assigned, and the built config then carries null too.
         */
        public List<AutoTrackEventType> autoTrackEventTypes;
        /**
         * Used as the reporter type whenever the caller does not choose one.
         */
        public ReporterType reporterType = ReporterType.REPORTER_TYPE_DEFAULT;
        /**
         * Final and created once per builder, so callers add entries to it instead of replacing
         * it.
         */
        public final Map<String, Object> extras = new HashMap<>();
        public Boolean uploadEnabled = null;

        public Boolean dataSharing = null;


        /**
         * Each call creates a new config, but all configs built from one builder share the same
         * extras map.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public static Map<String, Object> getExtras(Builder builder) {
            return builder.extras;
        }

        public static boolean isEnableLog(Builder builder) {
            return builder.enableLog;
        }

        public static boolean isAutoTrack(Builder builder) {
            return builder.autoTrack;
        }

        public static boolean isDebugMode(Builder builder) {
            return builder.debugMode;
        }

        public static X509TrustManager getTrustManager(Builder builder) {
            return builder.trustManager;
        }

        public static HostnameVerifier getHostnameVerifier(Builder builder) {
            return builder.hostnameVerifier;
        }

        public static ReporterType getReporterType(Builder builder) {
            return builder.reporterType;
        }

        public static List<AutoTrackEventType> getAutoTrackEventTypes(Builder builder) {
            return builder.autoTrackEventTypes;
        }

        public static boolean isAsyncInit(Builder builder) {
            return builder.asyncInit;
        }

        public static Boolean getUploadEnabled(Builder builder) {
            return builder.uploadEnabled;
        }

        public static Boolean getDataSharing(Builder builder) {
            return builder.dataSharing;
        }
    }
}
