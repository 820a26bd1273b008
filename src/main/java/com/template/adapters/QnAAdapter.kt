/*
 * Shows each question and answer pair from the given list in its own row, binding the two strings
 * to the item layout's TextViews by position. The adapter keeps the caller's list by reference, so
 * the caller must call the notify methods after changing it.
 */
package com.template.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.template.R
import com.template.activity.FAQActivity

class QnAAdapter(private val activity: Activity, private val items: ArrayList<FAQActivity.QnA>) :
    RecyclerView.Adapter<QnAAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QnAAdapter.ItemHolder {
        val v = LayoutInflater.from(activity).inflate(R.layout.item_question_answer, parent, false)
        return ItemHolder(v)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.question.text = items[position].question
        holder.answer.text = items[position].answer
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail at once if item_question_answer lacks either id.
         */
        var question = itemView.findViewById<TextView>(R.id.question)!!
        var answer = itemView.findViewById<TextView>(R.id.answer)!!
    }
}
