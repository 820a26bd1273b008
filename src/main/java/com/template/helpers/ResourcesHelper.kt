package com.template.helpers

import android.content.Context
import com.template.R
import java.lang.reflect.Field

/**
 * Every lookup scans the fields of the generated R.drawable class by reflection, so only drawables
 * compiled into this app are seen, in whatever order reflection returns them.
 */
object ResourcesHelper {

    /**
     *  count Resources Drawable With Digits  [e.g. pic1.png , pic2.png]
     */
    fun countDrawableWithDigits(prefix: String): Int {
        var count = 0
        for (p in R.drawable::class.java.fields) {
            // A name counts only when a digit follows the prefix directly. With prefix "pic",
            // "pic1" and "pic12" match but "pic" and "pic_a" do not. The length check keeps the
            // index in range for an exact match.
            if (p.name.startsWith(prefix) && p.name.length > prefix.length && Character.isDigit(p.name[prefix.length])) {
                count++
            }
        }
        return count
    }


    /**
     *  count Resources Drawable  [e.g. pic.png , pic1.png , pic2.png ]
     */
    fun countDrawable(prefix: String): Int {
        var count = 0
        for (p in R.drawable::class.java.fields) {
            // There is no digit check, so the bare prefix name and any longer name starting with
            // it (such as "picture") also count.
            if (p.name.startsWith(prefix)) {
                count++
            }
        }
        return count
    }


    /**
     *  find all Resources Drawable Ids For prefix [e.g. pic.png , pic1.png , pic2.png ]
     */
    fun getResourcesIdsForPrefix(prefix: String, context: Context): ArrayList<Int> {
        val resourcesIds = arrayListOf<Int>()
        for (p in R.drawable::class.java.fields) {
            if (p.name.startsWith(prefix)) {
                resourcesIds += context.resources.getIdentifier(p.name, "drawable", context.packageName)
            }
        }
        return resourcesIds
    }

    /**
     *  find all Resources Drawable Ids For prefix With Digits [e.g. pic1.png , pic2.png]
     */
    fun getResourcesIdsForPrefixWithDigits(prefix: String, context: Context): ArrayList<Int> {
        val resourcesIds = arrayListOf<Int>()
        val res = arrayListOf<Field>()
        for (p in R.drawable::class.java.fields) {
            if (p.name.startsWith(prefix)) {
                res += p
            }
        }
        // shorter names first, so pic2 comes before pic10
        val sorted = res.sortedBy { it.name.length }
        for (p in sorted)
            if (p.name.length > prefix.length && Character.isDigit(p.name[prefix.length])) {
                resourcesIds += context.resources.getIdentifier(p.name, "drawable", context.packageName)
            }

        return resourcesIds
    }


    /**
     *  get Names for prefix [e.g. pic.png , pic1.png ]
     */
    fun getNamesForPrefix(prefix: String): ArrayList<String> {
        val names = arrayListOf<String>()
        for (p in R.drawable::class.java.fields) {
            if (p.name.startsWith(prefix)) {
                names += p.name
            }
        }
        return names
    }

    /**
     *  get Names for prefix with Digits [e.g. pic1.png , pic2.png ]
     */
    fun getNamesForPrefixWithDigits(prefix: String): ArrayList<String> {
        val names = arrayListOf<String>()
        for (p in R.drawable::class.java.fields) {
            if (p.name.startsWith(prefix) && p.name.length > prefix.length && Character.isDigit(p.name[prefix.length])) {
                names += p.name
            }
        }
        return names
    }


    /**
     *  get Resources for name
     */
    fun getRes(name: String, context: Context): Int {
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    /**
     *  check Resources is Exist
     */
    fun isExist(name: String, context: Context): Boolean {
        // getIdentifier returns 0 when no drawable has this name, and 0 is never a valid resource
        // id.
        return context.resources.getIdentifier(name, "drawable", context.packageName) != 0
    }
}
