/*
 * Holds three fixed integer identifiers for the classic style's arrow image, progress bar and
 * title.
 */
package ui.refresh.ids;

public final class ClassicsIds {

    /**
     * 箭头图片
     */
    public static final int srl_classics_arrow = 2131362872;

    /**
     * 进度条
     */
    public static final int srl_classics_progress = 2131362874;

    /**
     * 标题
     */
    public static final int srl_classics_title = 2131362875;
}
