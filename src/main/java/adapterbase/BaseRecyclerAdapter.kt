/*
 * Adapts a list of items to RecyclerView rows. Each row is inflated from the ViewBinding class the
 * subclass gives as B. There can be a header row at position 0, and a footer row that appears only
 * while the list is null or empty. getItemCount, getItemViewType, onBindViewHolder and removeItem
 * all use the same layout: the header shifts list indexes by one, items use view type 0, and
 * header and footer use negative types. Each bind calls the subclass's onBind, then bind2, which
 * passes clicks and long clicks on to listeners set on the adapter.
 */
package adapterbase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import clickutil.ViewClickUtil
import java.lang.reflect.ParameterizedType

abstract class BaseRecyclerAdapter<B : ViewBinding, T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null is treated like an empty list. setData appends into this same list instance, so a list
     * handed to the adapter is later changed by it.
     */
    var items: MutableList<T>? = null
        private set
    /**
     * Replaces the list and redraws every row, the same as setData with isFresh true.
     */
    fun setItems(items: MutableList<T>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Both are set from the parent's context on every onCreateViewHolder call, so reading them
     * before the first row is created throws, as they are lateinit.
     */
    lateinit var context: Context
    lateinit var mLayoutInflater: LayoutInflater
    /**
     * Built once, when the adapter is constructed, from getDefaultWidth and getDefaultHeight;
     * onCreateViewHolder gives each item root a copy of it.
     */
    private val _layoutParams =
        ViewGroup.LayoutParams(getDefaultWidth(), getDefaultHeight())

    /**
     * Runs after onBind on every bind, so the handlers are replaced each time and capture the item
     * and position of the latest bind.
     */
    open fun bind2(item: T, position: Int, binding: B) {
        val parent = binding.root
		//*^(添加点击监听)
        bindClick(parent, item, position, binding)
        //*$
        addLongClickListener(parent, item, position, binding)
    }

    //*^(添加长按监听)
    fun addLongClickListener(parent: View, item: T, position: Int, binding: B) {
        // Returns the listener's result, or false when no listener is set, so an unhandled long
        // press is reported as not consumed.
        parent.setOnLongClickListener { view -> 
			itemLongClickListener?.onItemLongClick(parent, item, position, binding) ?: false
        }
    }
    //*$

    abstract fun onBind(binding: B, item: T, position: Int)

    @Suppress("MemberVisibilityCanBePrivate")
    open fun onBindingCreated(binding: B) {}

    open fun getDefaultWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT


    open fun getDefaultHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * @param isFresh 是否是刷新数据
     */
    fun setData(newList: MutableList<T>?, isFresh: Boolean = true) {
        // A refresh replaces the list outright, even with null, which leaves only the header and
        // footer rows.
        if (isFresh) {
            items = newList
            notifyDataSetChanged()
        } else {
            // Appending nothing does nothing. If the current list is null or empty, the new list
            // simply becomes the list; otherwise its items are added to the end of the current
            // one.
            if (newList.isNullOrEmpty()) return
            val oldList = items
            if (oldList.isNullOrEmpty()) {
                items = newList
                notifyDataSetChanged()
            } else {
                // Example: 5 old items and 3 new ones give notifyItemRangeInserted(5, 3).
                val startIndex = oldList.size
                oldList.addAll(newList)
                notifyItemRangeInserted(startIndex, newList.size)
            }
        }
    }

    fun removeItem(position: Int) {
        if (items.isNullOrEmpty()) return
        // position is an adapter position, so with a header, position 3 maps to list index 2.
        // Positions outside the list, such as the header at 0, are ignored.
        val index = if (headerView == null) position else position - 1
        if (index in items!!.indices) {
            items!!.removeAt(index)
            // When the last item goes and a footer exists, the footer takes its row and the item
            // count stays the same, so a single-removal notice would not match the count; the
            // whole list is redrawn instead.
            if (items!!.isEmpty() && footerView != null) {
                notifyDataSetChanged()
                return
            }
            notifyItemRemoved(position)
            // Every row after the removed one is reported as changed, so the positions bound into
            // click lambdas get refreshed.
            notifyItemRangeChanged(position, itemCount - position)
        }
    }

    private var headerView: View? = null
    private var footerView: View? = null

    @Suppress("UNCHECKED_CAST")
    fun <R> setFooterView(view: View): R {
        this.footerView = view
        // Sized to fill the RecyclerView both ways, since it is shown only when there are no
        // items.
        footerView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The caller chooses R, which lets the call be chained as the concrete adapter type.
        return this as R
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Header and footer take the grid's full span count and every item takes one column;
            // this replaces any span lookup the grid already had.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = getItemViewType(position)
                    return if (viewType == VIEW_TYPE_FOOTER || viewType == VIEW_TYPE_HEADER) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: a header, no items and a footer give 2; a header and 4 items give 5, with no
        // footer row, because the footer counts only when the list is null or empty.
        var count = if (headerView != null) 1 else 0
        val list = items
        if (!list.isNullOrEmpty()) {
            count += list.size
        } else if (footerView != null) {
            count += 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        if (headerView != null && position == 0) {
            return VIEW_TYPE_HEADER
        }
        // While the list has entries, every position past the header is an item; otherwise the
        // remaining row is the footer.
        if (!items.isNullOrEmpty()) {
            //普通item
            return 0
        } else {
            if (footerView != null) {
                return VIEW_TYPE_FOOTER
            }
            return super.getItemViewType(position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer views arrive fully built, so there is nothing to bind for them; an
        // empty list here means the row is the footer.
        if (headerView != null && position == 0) {
            return
        }
        val oldList = items
        if (oldList.isNullOrEmpty()) {
            return
        }
        holder as BindingViewHolder
        // The header takes adapter position 0, so when it is present the list index is one less
        // than the position.
        val item = if (headerView != null) {
            oldList[position - 1]
        } else {
            oldList[position]
        }
        // Subclasses receive the adapter position, not the list index, so with a header the number
        // passed is one higher than the item's index.
        onBind(holder.getBinding() as B, item, position)
        bind2(item, position, holder.getBinding() as B)
    }


    @Suppress("NewApi")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        mLayoutInflater = LayoutInflater.from(context)
        when (viewType) {
            VIEW_TYPE_FOOTER -> {
                // The !! relies on these view types being returned only while the matching view is
                // set.
                return FooterViewHolder(footerView!!)
            }
            VIEW_TYPE_HEADER -> {
                return HeaderViewHolder(headerView!!)
            }
            else -> {
                // Reads B from the type arguments of the direct superclass, so the concrete
                // adapter must extend this class directly with a concrete binding class. It then
                // calls that class's static inflate(LayoutInflater), which view binding generates.
                val bindBinding = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
                val method = bindBinding.getDeclaredMethod("inflate", LayoutInflater::class.java)
                @Suppress("UNCHECKED_CAST")
                val binding = method.invoke(null, mLayoutInflater) as B
                // Each item root gets its own copy of the default LayoutParams, so a row that
                // changes its size changes no other row.
                binding.root.layoutParams = ViewGroup.LayoutParams(_layoutParams)
                // onBindingCreated runs once for each created holder, before any bind, so it suits
                // setup that does not depend on the item.
                return BindingViewHolder(binding).apply {
                    onBindingCreated(binding)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewType = holder.itemViewType
        // In a staggered grid, header and footer are marked full span when attached, while items
        // keep single-span params.
        if (viewType == VIEW_TYPE_FOOTER || viewType == VIEW_TYPE_HEADER) {
            setFullSpan(holder)
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Negative, so they never clash with the 0 returned for items.
         */
        private const val VIEW_TYPE_FOOTER: Int = -2
        private const val VIEW_TYPE_HEADER: Int = -1
    }


    class BindingViewHolder : RecyclerView.ViewHolder {
        constructor(view: View) : super(view)
        /**
         * Only this constructor stores a binding; a holder built from a plain View returns null
         * from getBinding.
         */
        constructor(binding: ViewBinding) : this(binding.root) {
            this.binding = binding
        }


        @Suppress("RedundantInitializer")
        private var binding: ViewBinding? = null

        @Suppress("MemberVisibilityCanBePrivate")
        fun getBinding(): ViewBinding? = binding
    }


    //*^(添加点击监听)
    @Suppress("UNUSED")
    fun bindClick(parent: View, item: T, position: Int, binding: B, delay: Long = 1000L) {
        // The listener is read when the click happens, so one set after binding still gets clicks.
        // delay is passed to ViewClickUtil unchanged.
        ViewClickUtil.setSingleClickListener(parent, {
            itemClickListener?.onItemClick(parent, item, position, binding)
        }, delay)
    }

    private var itemClickListener: ItemClickListener<B, T>? = null
    fun interface ItemClickListener<B : ViewBinding, in T> {
        fun onItemClick(view: View, item: T, pos: Int, binding: B)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener<B, T>) {
        this.itemClickListener = itemClickListener
    }

    //*$

    //*^(瀑布流头部，尾部占满座位)
    fun setFullSpan(holder: RecyclerView.ViewHolder) {
        // Only staggered grid params carry a full-span flag; params from other layout managers are
        // left as they are.
        if (holder.itemView.layoutParams
            is StaggeredGridLayoutManager.LayoutParams
        ) {
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
    }
    //*$

    //*^(添加长按监听)
    private var itemLongClickListener: ItemLongClickListener<B, T>? = null
    fun setItemLongClickListener(itemLongClickListener: ItemLongClickListener<B, T>) {
        this.itemLongClickListener = itemLongClickListener
    }

    fun interface ItemLongClickListener<B : ViewBinding, in T> {
        fun onItemLongClick(view: View, item: T, pos: Int, binding: B): Boolean
    }
    //*$
}
