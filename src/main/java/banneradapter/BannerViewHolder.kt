package banneradapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A page of a BaseBannerAdapter. */
class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
