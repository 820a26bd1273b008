/*
 * Lists question and answer pairs in a RecyclerView. `items` is the very list the caller passed
 * in, typed `Any`, and each element must be a `FAQActivity.QnA`, or `bind` throws
 * `ClassCastException`. `replaceItems` empties and refills that same list in place, so the
 * caller's reference sees the change, and then redraws every row.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.findmybluetooth.headset.headphones.devices.R
import com.template.activity.FAQActivity

import java.util.ArrayList

class FaqAdapter(
    private val activity: Activity,
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<FaqAdapter.QnaViewHolder>() {

    override fun onBindViewHolder(holder: QnaViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QnaViewHolder {
        val itemView = LayoutInflater.from(activity)
            .inflate(R.layout.item_question_answer, parent, false)
        return QnaViewHolder(itemView)
    }

    fun replaceItems(list: ArrayList<FAQActivity.QnA>) {
        items.clear()
        items.addAll(list)
        // The whole contents change, so a full refresh is used.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class QnaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val questionText: TextView = itemView.findViewById(R.id.question)
        private val answerText: TextView = itemView.findViewById(R.id.answer)

        fun bind(position: Int) {
            // Each element is cast at bind time, so a wrong type fails only when its row is shown.
            questionText.text = (items[position] as FAQActivity.QnA).question
            answerText.text = (items[position] as FAQActivity.QnA).answer
        }
    }
}
