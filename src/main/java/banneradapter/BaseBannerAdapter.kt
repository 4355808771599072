/*
 * Creates every page holder of a com.youth.banner banner from one layout, and leaves binding the
 * list items to subclasses.
 */
package banneradapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cylatix.call.R
import com.youth.banner.adapter.BannerAdapter

/**
 * A banner of pages on the banner_item layout (icon px, texts a_1 and a_2); subclasses bind a page
 * in onBindView.
 */
abstract class BaseBannerAdapter<T>(list: List<T>) : BannerAdapter<T, BannerViewHolder>(list) {

    /**
     * Inflated with parent for its layout params but not attached; the banner attaches the page
     * itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.banner_item, parent, false))
}
