// Stand-in for Zego Express's ZegoViewMode (see ZegoExpressEngine): how a video fills its view.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    /**
     * Zego Express also has SCALE_TO_FILL, which this stub lacks.
     */
    ASPECT_FIT, ASPECT_FILL
}
