/*
 * Holds an Android Context as a property; the class has no other members.
 */
package eu.kanade.domain.base

import android.content.Context

class BasePreferences(val context: Context)
