/*
 * Holds one fixed integer identifier for the classic footer style.
 */
package ui.refresh.ids;

public final class ClassicsFooterIds {

    /**
     * 经典样式底部布局
     */
    public static final int srl_classics_footer = 2131559253;
}
