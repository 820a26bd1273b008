/*
 * Builds the FAQ list from translation keys once, when the screen is created. Each pair
 * faq_qN/faq_aN, for N from 1 to QUESTIONS, becomes one QnA row in a FaqAdapter shown by a
 * vertical RecyclerView. The screen registers no language observer, so a language change shows
 * only when the screen is created again.
 */
package com.template.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FaqAdapter
import com.template.MasterAppCompatActivity
import com.template.R
import com.template.helpers.Dictionary

/**
 * Questions and answers in the current language.
 */
class FAQActivity : MasterAppCompatActivity() {

    /**
     * One row: question and answer texts already looked up in the current language.
     */
    data class QnA(val question: String, val answer: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        initBanner()
        findViewById<TextView>(R.id.back_button).text = Dictionary.get("back")
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }

        val adapter = FaqAdapter(this, ArrayList())
        /**
         * With QUESTIONS = 4 this makes four rows, in order from faq_q1/faq_a1 to faq_q4/faq_a4.
         */
        adapter.replaceItems(ArrayList((1..QUESTIONS).map { QnA(Dictionary.get("faq_q$it"), Dictionary.get("faq_a$it")) }))
        val recycler = findViewById<RecyclerView>(R.id.recyclerFAQ)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    companion object {
        // faq_q1/faq_a1 to faq_q4/faq_a4 in the translation files
        private const val QUESTIONS = 4
    }
}
