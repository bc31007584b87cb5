/*
 * Declares an empty class with no members, fields or behavior.
 */
package eu.kanade.domain

class DomainModule
