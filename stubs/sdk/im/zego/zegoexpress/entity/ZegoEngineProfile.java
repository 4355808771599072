// Stand-in for Zego Express's ZegoEngineProfile (see ZegoExpressEngine): the app's credentials
// with the service, which the stand-in does not check.
package im.zego.zegoexpress.entity;

import android.app.Application;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
    public Application application;
}
