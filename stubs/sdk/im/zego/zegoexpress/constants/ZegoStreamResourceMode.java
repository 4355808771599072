// Stand-in for Zego Express's ZegoStreamResourceMode (see ZegoExpressEngine): where a played stream comes from.
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    /**
     * Zego Express has more modes than these two, such as ONLY_CDN.
     */
    DEFAULT, ONLY_RTC
}
