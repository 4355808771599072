/*
 * Holds seven fixed integer identifiers, one for each footer state text: pulling, release,
 * loading, refreshing, finish, failed and nothing more.
 */
package ui.refresh.ids;

/**
 * The values run consecutively in the alphabetical order of the field names, not in the order the
 * states occur.
 */
public final class FooterIds {
    /**
     * 加载失败
     */
    public static final int srl_footer_failed = 2131887328;
    /**
     * 加载完成
     */
    public static final int srl_footer_finish = 2131887329;

    /**
     * 加载中
     */
    public static final int srl_footer_loading = 2131887330;

    /**
     * 没有更多了
     */
    public static final int srl_footer_nothing = 2131887331;

    /**
     * 上拉加载
     */
    public static final int srl_footer_pulling = 2131887332;

    /**
     * 刷新中
     */
    public static final int srl_footer_refreshing = 2131887333;

    /**
     * 松手加载更多
     */
    public static final int srl_footer_release = 2131887334;
}
