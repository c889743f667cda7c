/*
 * Renders one AI chat message in a RecyclerView row through a typewriter text view, a status bar
 * and an action bar. bind picks between a typing layout and inherited status handling, then
 * decides action bar visibility. Streaming updates arrive later through updateContentOnly,
 * updateTextDirectly, appendText and finishTyping. Most of these pass the holder itself as the
 * StatusViewProvider to inherited helpers.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.bean.net.StatusState
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.databinding.ItemAiChatCoachChangeMessageBinding
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show

class AICoachChangeMessageViewHolder(
    val binding: ItemAiChatCoachChangeMessageBinding,
    private val onCopyMessage: ((String, AIChatMessage) -> Unit)? = null,
    private val onLikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    private val onDislikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    private val onReportMessage: ((AIChatMessage) -> Unit)? = null,
    private val isWorkoutStyle: () -> Boolean = { false }
) : BaseAiChatHolder<AIChatMessage>(binding.root), StatusViewProvider {
    // The provider getters let inherited helpers reach this layout's views; tvMessage serves as
    // both message container and message text view.
    override fun getStatusContainer() = binding.llStatusContainer.root
    override fun getStatusTextView() = binding.llStatusContainer.tvStatusText
    override fun getMessageContainer() = binding.tvMessage
    override fun getMessageTextView() = binding.tvMessage
    override fun getActionBarView() = binding.llActionBar.root
    
    val typewriterTextView get() = binding.tvMessage

    // Assigning the property replaces any earlier completion callback rather than adding another.
    fun setOnTypingCompleteCallback(onComplete: () -> Unit) {
        binding.tvMessage.onTypingComplete = onComplete
    }

    fun setOnTypingStartCallback(onStart: (() -> Unit)?) {
        binding.tvMessage.onTypingStart = onStart
    }

    // Starts at RecyclerView.NO_POSITION (-1) until a caller stores a position.
    var savedAdapterPosition: Int = RecyclerView.NO_POSITION

    override fun bind(message: AIChatMessage, showCursor: Boolean) {
        val actionBar = binding.llActionBar
        // Styling runs first on every bind, so a recycled row picks up the current workout style.
        applyActionBarWorkoutStyle(actionBar, isWorkoutStyle())

        bindTypewriterTextView(binding.tvMessage, message)

        val shouldShowStatusBar = shouldShowStatusBar(message.statusState)
        // While text streams in, the text stays visible and the action bar is hidden. The status
        // bar follows shouldShowStatusBar. All other cases go to updateStatusDisplay.
        if (message.isTyping && message.content.isNotEmpty()) {
            binding.tvMessage.visibility = View.VISIBLE
            if (shouldShowStatusBar) {
                binding.llStatusContainer.root.visibility = View.VISIBLE
                val statusText = getStatusText(message.statusState, null)
                binding.llStatusContainer.tvStatusText.text = statusText
            } else {
                binding.llStatusContainer.root.visibility = View.GONE
            }
            binding.llActionBar.root.hide()
        } else {
            updateStatusDisplay(this, message.statusState, message.content)
        }
        
        // The action bar and its listeners appear only for a finished message: no status, not
        // typing, non-empty content. Content "Hi" with statusState null and isTyping false shows
        // it; empty content hides it.
        if (message.statusState == null && !message.isTyping && message.content.isNotEmpty()) {
            binding.llActionBar.root.show()
            updateRatingButtons(binding.llActionBar, message.rating)
            updateReportButton(binding.llActionBar, message)
            updateRatingButtonClick(binding.llActionBar, message.content, message, onCopyMessage, onLikeMessage, onDislikeMessage, onReportMessage)
        } else {
            binding.llActionBar.root.hide()
        }
    }

    fun updateRatingButtons(rating: String?, block: ((String) -> Unit)? = null) {
        updateRatingButtons(binding.llActionBar, rating, block)
    }

    fun updateReportVisibility(message: AIChatMessage) {
        updateReportButton(binding.llActionBar, message)
    }

    fun updateContentOnly(content: String, showCursor: Boolean, statusState: StatusState? = null) {
        updateContentOnly(this, content, statusState)
        // Same visibility rule as bind, except that no typing flag is checked here.
        if (statusState == null && content.isNotEmpty()) {
            binding.llActionBar.root.show()
        } else {
            binding.llActionBar.root.hide()
        }
    }
    
    fun updateTextDirectly(content: String, isTyping: Boolean, statusState: StatusState? = null) {
        updateTextDirectly(this, content, isTyping, statusState, null)
    }
    
    fun appendText(text: String) {
        binding.tvMessage.appendText(text)
    }
    
    fun finishTyping() {
        binding.tvMessage.finishTyping()
    }
    
    fun resetTypewriter() {
        binding.tvMessage.reset()
    }
}
