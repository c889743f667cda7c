package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list where one row at a time is selected (a tap selects it). [binding] inflates a row and
 * [holder] fills it with its item, whether it is selected and its position.
 */
class SingleSelectAdapter<T, VB : ViewBinding>(
    private val data: List<T>,
    private var selectedPosition: Int = -1,
    private val binding: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val holder: (VB, T, Boolean, Int) -> Unit,
) : RecyclerView.Adapter<SingleSelectAdapter.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    fun getSelectedPosition(): Int = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> =
        Holder(binding(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(viewHolder: Holder<VB>, position: Int) {
        holder(viewHolder.binding, data[position], position == selectedPosition, position)
        viewHolder.itemView.setOnClickListener {
            val pos = viewHolder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION || pos == selectedPosition) return@setOnClickListener
            val old = selectedPosition
            selectedPosition = pos
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(pos)
        }
    }
}
