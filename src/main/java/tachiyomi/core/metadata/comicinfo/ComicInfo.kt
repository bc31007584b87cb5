/*
 * Models a ComicInfo XML document with optional Title, Number and Translator elements, each
 * carrying its text as element content. The empty namespace and prefix leave every element
 * unqualified, and a missing element decodes to null.
 */
package tachiyomi.core.metadata.comicinfo

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
@XmlSerialName("ComicInfo", "", "")
data class ComicInfo(
    val title: Title? = null,
    val number: Number? = null,
    val translator: Translator? = null,
) {
    @Serializable
    @XmlSerialName("Title", "", "")
    data class Title(@XmlValue val value: String = "")

    @Serializable
    @XmlSerialName("Number", "", "")
    data class Number(@XmlValue val value: String = "")

    @Serializable
    @XmlSerialName("Translator", "", "")
    data class Translator(@XmlValue val value: String = "")
}
