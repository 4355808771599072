/*
 * Binds a list of ChatMessage objects to four row layouts: assistant text, user text, photo and
 * system. getItemViewType maps each message to a view type from 0 to 3. onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder checks both the type and the binding class
 * before calling one of the bind helpers. The context is captured when the first holder is
 * created, and every helper relies on it.
 */
package b2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.call.R
import app.cylatix.syveza.util.Navigator
import com.syveza.app.mvp.application.MyApplication
import com.blankj.utilcode.util.TimeUtils
import app.ui.binding.LiveItemBinding
import app.ui.binding.MessageItemBinding3
import app.ui.binding.MessageSummaryBinding
import app.ui.binding.SystemMessageBinding
import image.ImageLoader
import androidx.viewbinding.ViewBinding
import chat.ChatMessage

class ChatMessageAdapter() : RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder>() {

    /**
     * Callers edit this list directly, and the adapter itself calls no notify method.
     */
    val messages: MutableList<ChatMessage> = mutableListOf<ChatMessage>()
    /**
     * This is set only in onCreateViewHolder. Calling any bind helper before a holder exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * This avatar is shown on assistant and photo rows. User rows use the current user's avatar
     * instead.
     */
    var avatarUrl: String? = null

    override fun getItemCount(): Int = messages.size

    /**
     * For example, TYPE_TEXT with role "user" gives 1, and TYPE_TEXT with any other role gives 0.
     * An unknown messageType falls to the base implementation, whose default is 0, so it gets an
     * assistant layout.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return when (message.messageType) {
            TYPE_TEXT -> if (message.role == "user") 1 else 0
            TYPE_PHOTO -> 2
            TYPE_SYSTEM -> 3
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        val itemView = when (viewType) {
            0 -> MessageItemBinding3.bind(
                inflater.inflate(
                    R.layout.ar,
                    parent,
                    false
                )
            )
            1 -> MessageSummaryBinding.bind(inflater.inflate(R.layout.`as`, parent, false))
            2 -> LiveItemBinding.bind(inflater.inflate(R.layout.aq, parent, false))
            3 -> SystemMessageBinding.bind(inflater.inflate(R.layout.ao, parent, false))
            else -> MessageItemBinding3.inflate(inflater)
        }
        return MessageViewHolder(itemView)
    }

    /**
     * The type and `is` checks smart-cast the binding, so a mismatched holder is left unbound
     * instead of throwing. A message with an unknown messageType matches no branch and stays
     * unbound.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        when (message.messageType) {
            TYPE_TEXT -> {
                val binding = holder.binding
                if (getItemViewType(position) == 0) {
                    if (binding is MessageItemBinding3) {
                        bindAssistantItem(binding, message)
                    }
                } else if (binding is MessageSummaryBinding) {
                    bindUserItem(binding, message)
                }
            }
            TYPE_PHOTO -> {
                val binding = holder.binding
                if (getItemViewType(position) == 2 && binding is LiveItemBinding) {
                    bindImageItem(binding, message)
                }
            }
            TYPE_SYSTEM -> {
                val binding = holder.binding
                if (getItemViewType(position) == 3 && binding is SystemMessageBinding) {
                    bindTextItem(binding, message)
                }
            }
        }
    }

    fun bindAssistantItem(
        binding: MessageItemBinding3,
        message: ChatMessage
    ) {
        binding.tvTime.text = TimeUtils.millis2String(message.time)
        ImageLoader.display(context, avatarUrl, binding.ivAvatar, R.mipmap.ag)
        // Tapping the avatar opens the AI detail screen for this message's roleId.
        binding.ivAvatar.setOnClickListener {
            Navigator.openAIDetail(context, message.roleId)
        }
        binding.tvContent.text = message.content
    }

    fun bindUserItem(
        binding: MessageSummaryBinding,
        message: ChatMessage
    ) {
        binding.tvTime.text = TimeUtils.millis2String(message.time)
        ImageLoader.display(
            context,
            MyApplication.getCurrentUser().avatar,
            binding.ivAvatar,
            R.mipmap.ag
        )
        binding.tvContent.text = message.content
    }

    fun bindImageItem(binding: LiveItemBinding, message: ChatMessage) {
        // A roleId of -1 hides the timestamp. Any other roleId shows it.
        if (message.roleId.toInt() != -1) {
            binding.tvTime.text = TimeUtils.millis2String(message.time)
            binding.tvTime.visibility = View.VISIBLE
        } else {
            binding.tvTime.visibility = View.GONE
        }

        ImageLoader.display(context, avatarUrl, binding.ivAvatar, R.mipmap.ag)
        // For photo rows, content holds the image source rather than text.
        binding.image.loadImageWithRadius(message.content, 0, 10)
    }

    fun bindTextItem(binding: SystemMessageBinding, message: ChatMessage) {
        binding.tvTime.text = TimeUtils.millis2String(message.time)
        binding.tvContent.text = message.content
    }

    /**
     * The holder keeps the ViewBinding so onBindViewHolder can test its concrete class.
     */
    class MessageViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These constants are compared against messageType. They are not the view types: TYPE_TEXT
         * becomes view type 0 or 1, depending on role.
         */
        const val TYPE_TEXT = 1
        const val TYPE_PHOTO = 2
        const val TYPE_SYSTEM = 3
    }

}
