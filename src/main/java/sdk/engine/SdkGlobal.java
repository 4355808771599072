/*
 * Keeps process-wide SDK state in a single lazily created instance: the app context, identifiers,
 * the config, and the stores, queue and network sender that other code fetches through getters.
 * init() checks its inputs and fills these fields. It then registers activity and app lifecycle
 * tracking, starts the engine on a background thread and flushes pending buffered events. Several
 * getters create their store on first use, so they return an object even before init. init keeps
 * deviceStore, configStore, requestQueue, remoteStore and prefStore if they already exist, but
 * always replaces the cache, memory and event stores and the network sender.
 */
package sdk.engine;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.reporter.ReporterType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.Executors;

import buffer.EventBuffer;
import common.DeviceInfo;
import common.PrefStore;
import data.Storage;
import lifecycle.AppLifecycle;
import network.NetworkSender;
import network.NetworkSenderImpl;
import startup.Initializer;
import store.CacheStore;
import store.ConfigStore;
import store.DeviceStore;
import store.EventStore;
import store.MemoryStore;
import store.RemoteStore;
import util.ObjectUtils;
import util.SdkInfo;

public final class SdkGlobal {

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, which the JVM does
     * once and thread-safely on the first getInstance call.
     */
    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final SdkGlobal INSTANCE = new SdkGlobal();

        public static SdkGlobal getInstance() {
            return INSTANCE;
        }
    }

    public static SdkGlobal getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean sdkPaused;
    public Timer uploadTimer;
    /**
     * Starts as true from the constructor and changes only through setSdkEnabled.
     */
    public boolean sdkEnabled;
    public String deviceId;
    public int initStatus;
    /**
     * Set by init only when the app's files directory exists; otherwise it keeps its previous
     * value, null on a first init.
     */
    public String cacheDir;
    public long initDuration;
    public String appId;
    public SdkConfig config;
    public boolean debug;
    public Context context;
    public String userId;
    public ErrorReporter errorReporter;
    /**
     * Points at the context passed to init, which may be an Activity, while the context field
     * holds the application-level context.
     */
    public WeakReference<Context> contextRef;
    public ActivityTracker activityTracker;
    public volatile CacheStore cacheStore;
    public EventBuffer eventBuffer;
    public ReporterType reporterType;
    public MemoryStore memoryStore;
    public DeviceStore deviceStore;
    public ConfigStore configStore;
    public EventStore eventStore;
    public RemoteStore remoteStore;
    public RequestQueue requestQueue;
    public PrefStore prefStore;
    public SdkInfo sdkInfo;
    public Storage storage;
    public NetworkSender networkSender;
    public ServiceHandle serviceHandle;
    public SessionState sessionState;

    public SdkGlobal() {
        this.sdkEnabled = true;
        this.sdkPaused = false;
    }

    public String getAppId() {
        return appId;
    }

    public RemoteConfigSource getRemoteConfigSource() {
        return null;
    }

    public ConfigStore getConfigStore() {
        if (ObjectUtils.isNull(configStore)) {
            configStore = new ConfigStore();
        }

        return configStore;
    }

    public Context getContext() {
        return context;
    }

    public long getInitDuration() {
        return initDuration;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    /**
     * The sender captures the debug flag at creation, which is false before init; init always
     * replaces it with one using the configured flag.
     */
    public NetworkSender getNetworkSender() {
        if (ObjectUtils.isNull(networkSender)) {
            networkSender = new NetworkSenderImpl(debug);
        }

        return networkSender;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public void setSdkPaused(boolean sdkPaused) {
        this.sdkPaused = sdkPaused;
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    /**
     * Does nothing for a null reporter. init passes its own argument here, not the stored field,
     * so a reporter saved by an earlier call is not used.
     */
    public final void reportError(ErrorReporter errorReporter, int errCode) {
        if (ObjectUtils.nonNull(errorReporter)) {
            errorReporter.report(errCode);
        }
    }

    public RemoteConfig getRemoteConfig() {
        return null;
    }

    public void setUploadTimer(Timer uploadTimer) {
        this.uploadTimer = uploadTimer;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public ReporterType getReporterType() {
        return reporterType;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public CacheStore getCacheStore() {
        if (ObjectUtils.isNull(cacheStore)) {
            cacheStore = new CacheStore();
        }

        return cacheStore;
    }

    public EventBuffer getEventBuffer() {
        return eventBuffer;
    }

    public Timer getUploadTimer() {
        return uploadTimer;
    }

    public void setInitDuration(long initDuration) {
        this.initDuration = initDuration;
    }

    public ServiceHandle getServiceHandle() {
        return serviceHandle;
    }

    public void setInitStatus(int initStatus) {
        this.initStatus = initStatus;
    }

    public void setServiceHandle(ServiceHandle serviceHandle) {
        this.serviceHandle = serviceHandle;
    }

    /**
     * When no tracker was registered, this returns a new one on each call, not stored and not
     * registered with the application.
     */
    public ActivityTracker getActivityTracker() {
        return ObjectUtils.nonNull(activityTracker) ? activityTracker : new ActivityTracker();
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * config must be non-null once the input checks pass, since its debugMode is read directly. A
     * failed check logs, clears the init success flag, reports one error code and returns before
     * any state beyond errorReporter and prefStore is touched.
     */
    public void init(Context context, String token, String userId, SdkConfig config, ErrorReporter errorReporter) {

        // elapsedRealtime is monotonic, so the measured duration is unaffected by wall-clock
        // changes.
        long startTime = SystemClock.elapsedRealtime();

        // Stored before validation, so the reporter is kept even when this call then fails a
        // check.
        if (ObjectUtils.nonNull(errorReporter)) {
            this.errorReporter = errorReporter;
        }

        if (ObjectUtils.isNull(context)) {
            Log.e("SolarEngineSDK.Global", "context can not be null");
            InitState.getInstance().initSuccess = false;

            reportError(errorReporter, 103);
            return;
        }

        // Created only once; later init calls reuse the existing preference store.
        if (ObjectUtils.isNull(prefStore)) {
            prefStore = PrefStore.getInstance(context);
        }

        // A previous pre-init step must have saved is_pre_init as true; without it init stops with
        // code 101.
        boolean isPreInit = PrefStore.getBoolean("is_pre_init", false);
        if (!isPreInit) {
            Log.e("SolarEngineSDK.Global", "please preInit first !");
            InitState.getInstance().initSuccess = false;

            reportError(errorReporter, 101);
            return;
        }

        // Only the token is validated here; userId may be null or empty.
        if (ObjectUtils.isEmpty(token)) {
            Log.e("SolarEngineSDK.Global", "advertiserID appID userId or token can not be empty");
            InitState.getInstance().initSuccess = false;

            reportError(errorReporter, 102);
            return;
        }

        this.userId = userId;
        // The token is what getAppId later returns.
        this.appId = token;
        this.config = config;
        this.debug = config.debugMode;

        config.getRemoteConfig();

        this.context = context;
        deviceId = DeviceInfo.getDeviceId();
        eventBuffer = new EventBuffer();
        // Keeps an Application as is and otherwise switches to the application context, so the
        // long-lived singleton does not hold an Activity.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
        File filesDir = context.getFilesDir();
        if (ObjectUtils.nonNull(filesDir) && filesDir.exists()) {
            cacheDir = context.getFilesDir().getAbsolutePath() + "/solar_engine_cache";
        }

        // Runs after context and device id are set and before the sender and stores are created.
        Initializer.init();
        networkSender = new NetworkSenderImpl(this.debug);
        storage = new Storage(config.getExtras());
        sdkInfo = new SdkInfo();
        reporterType = config.getReporterType();
        cacheStore = new CacheStore();
        memoryStore = new MemoryStore();

        // These four lazily created objects are kept if a getter already made them before init, so
        // references handed out earlier stay valid.
        if (ObjectUtils.isNull(deviceStore)) {
            deviceStore = new DeviceStore();
        }

        if (ObjectUtils.isNull(configStore)) {
            configStore = new ConfigStore();
        }

        if (ObjectUtils.isNull(requestQueue)) {
            requestQueue = new RequestQueue();
        }

        eventStore = new EventStore();

        if (ObjectUtils.isNull(remoteStore)) {
            remoteStore = new RemoteStore();
        }

        sessionState = new SessionState();
        contextRef = new WeakReference<>(context);

        // Success is flagged before lifecycle registration and engine start, so those steps see an
        // initialized SDK.
        InitState.getInstance().initSuccess = true;

        // Registers a fresh tracker on the application so activity callbacks reach it;
        // getActivityTracker then returns this instance.
        Application application = (Application) context.getApplicationContext();
        if (ObjectUtils.nonNull(application)) {
            activityTracker = new ActivityTracker();
            application.registerActivityLifecycleCallbacks(activityTracker);
        }
        AppLifecycle.getInstance().register(context);

        // The duration covers validation through lifecycle registration but not the engine start,
        // which runs asynchronously afterwards.
        setInitDuration(SystemClock.elapsedRealtime() - startTime);

        // Starts the engine on its own new single-thread executor, so init returns without waiting
        // for it.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                EngineManager.getInstance().start();
            }
        });

        // The buffer was created earlier in this call, so this flushes only events added to it
        // since then.
        if (eventBuffer.isPending()) {
            eventBuffer.flush();
        }

        Log.e("SolarEngineSDK.Global", "solar engine SDK init success!");
    }

    public boolean isSdkPaused() {
        return sdkPaused;
    }

    /**
     * Creates the device store on first access, the same way init does when none exists yet.
     */
    public DeviceStore getDeviceStore() {
        if (ObjectUtils.isNull(deviceStore)) {
            deviceStore = new DeviceStore();
        }

        return deviceStore;
    }

    public void setSdkEnabled(boolean sdkEnabled) {
        this.sdkEnabled = sdkEnabled;
    }

    public RemoteStore getRemoteStore() {
        if (ObjectUtils.isNull(remoteStore)) {
            remoteStore = new RemoteStore();
        }

        return remoteStore;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SdkConfig getConfig() {
        return config;
    }
}
