/*
 * Keeps a ListenerHolder on each view under a poolingcontainer tag id, creating one the first time
 * getListenerHolder asks for it. releaseViewTree releases the given view and all its descendants,
 * while releaseViewGroupTree releases only the descendants; both create empty holders on views
 * that had none. setPoolingContainer only records a boolean under a second tag.
 */
package ui.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.descendants
import androidx.customview.poolingcontainer.R

private val poolingListenerHolderTag = R.id.pooling_container_listener_holder_tag
private val isPoolingContainerTag = R.id.is_pooling_container_tag

fun releaseViewTree(view: View) = view.allViews.forEach { getListenerHolder(it).release() }
fun releaseViewGroupTree(view: ViewGroup) = view.descendants.forEach { getListenerHolder(it).release() }

fun getListenerHolder(view: View): ListenerHolder = view.getTag(poolingListenerHolderTag) as ListenerHolder? ?: ListenerHolder().apply {
    view.setTag(poolingListenerHolderTag, this)
}

fun setPoolingContainer(view: View, isPoolingContainer: Boolean) =
    view.setTag(isPoolingContainerTag, isPoolingContainer)
